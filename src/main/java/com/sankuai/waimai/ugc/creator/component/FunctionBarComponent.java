/*
 * Builds a horizontal strip of function items, each showing an icon and a title, and reports taps
 * on an item to one listener. createView must run before setItems, because setItems adds each
 * inflated item into the functionBar that createView creates. Each public entry point first asks
 * PatchProxy whether a replacement is registered under its numeric id; if so, the call is
 * dispatched there and the body is skipped.
 */
package com.sankuai.waimai.ugc.creator.component;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.base.BaseComponent;
import com.sankuai.waimai.ugc.creator.entity.ActionButtonInfo;

import java.util.List;

/**
 * 功能栏Component
 */
public class FunctionBarComponent extends BaseComponent {

    /**
     * Handle that PatchProxy checks before each patched method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The click handler reads this at tap time, so a listener set after the items are built still
     * receives clicks.
     */
    public OnFunctionItemClickListener listener = null;

    public LinearLayout functionBar = null;

    public List<ActionButtonInfo> functionItems = null;


    public void setListener(OnFunctionItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor that the anonymous click handler in addItemView uses to reach the listener.
     */
    public static OnFunctionItemClickListener getListener(FunctionBarComponent component) {
        return component.listener;
    }

    public interface OnFunctionItemClickListener{
        void onFunctionItemClick(ActionButtonInfo actionButtonInfo);
    }

    public void setItems(List<ActionButtonInfo> items){
        if(PatchProxy.isSupport(new Object[]{items},this,changeQuickRedirect,5210231)){
            PatchProxy.accessDispatch(new Object[]{items},this,changeQuickRedirect,5210231);
            return;
        }
        this.functionItems = items;
        if(com.sankuai.waimai.foundation.utils.CollectionUtils.isNotEmpty(functionItems)){
            for (final ActionButtonInfo info : functionItems){
                // Entries that are null or lack an icon or a text are skipped, so no view is added
                // for them.
                if(info == null || TextUtils.isEmpty(info.icon) || TextUtils.isEmpty(info.text)){
                    continue;
                }
                // isMulti counts every entry, skipped ones included. With two entries where one
                // has an empty icon, the single drawn item still gets an equal-share width. Views
                // are appended to whatever the bar already holds.
                addItemView(info,functionBar,functionItems.size()>1);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if(PatchProxy.isSupport(new Object[]{inflater,container},this,changeQuickRedirect,1951995)){
            return (View) PatchProxy.accessDispatch(new Object[]{inflater,container},this,changeQuickRedirect,1951995);
        }
        // Horizontal padding of 16dp; the bar fills its parent's width and wraps its content
        // height.
        functionBar  = new LinearLayout(getContext());
        functionBar.setOrientation(LinearLayout.HORIZONTAL);
        int padding = com.sankuai.waimai.foundation.utils.DisplayUtils.dpToPx(getContext(),16.0f);
        functionBar.setPadding(padding,0,padding,0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        functionBar.setLayoutParams(params);
        return functionBar;
    }

    /**
     *  绘制itemView
     */
    public final void addItemView(final ActionButtonInfo info, LinearLayout container, boolean isMulti){
        if(PatchProxy.isSupport(new Object[]{info,container,new Byte(isMulti ? (byte)1 : (byte)0)},this,changeQuickRedirect,205371)){
            PatchProxy.accessDispatch(new Object[]{info,container,new Byte(isMulti ? (byte)1 : (byte)0)},this,changeQuickRedirect,205371);
            return;
        }
        // Inflating with the container as parent but not attaching it yields
        // LinearLayout.LayoutParams, which the cast in the multi-item branch relies on.
        View itemView = LayoutInflater.from(getContext()).inflate(LayoutIds.wm_ugc_creator_function_bar_item_layout,container,false);
        ImageView iv_icon = (ImageView) itemView.findViewById(CreatorViewIds.iv_function_item_icon);
        TextView tv_title = (TextView) itemView.findViewById(CreatorViewIds.tv_function_item_title);
        View ll_click_area = itemView.findViewById(CreatorViewIds.ll_function_item_click_zone);
        //绘制icon标题
        com.sankuai.meituan.mtimageloader.loader.ImageLoader.getInstance().with(getContext()).load(info.icon).into(iv_icon);
        tv_title.setText(info.text);
        //设置点击事件
        ll_click_area.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A tap with no listener set does nothing.
                if(FunctionBarComponent.getListener(FunctionBarComponent.this) != null){
                    FunctionBarComponent.getListener(FunctionBarComponent.this).onFunctionItemClick(info);
                }
            }
        });
        //如果有多个item,则设置宽度平分
        if(isMulti){
            // Width 0 with weight 1 makes every weighted item share the bar's width equally.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)itemView.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            itemView.setLayoutParams(params);
        }

        // Items appear in list order, left to right.
        container.addView(itemView);
    }

}
