/*
 * Binds a list of KitBean entries to debug tool tiles. Each tile shows a name, an icon and, for
 * tools that report one, an on/off switch state. The icon is loaded as a local drawable when its
 * name matches one, and as a URL otherwise. Each bound row gets a KitClickListener, and the static
 * helpers let that listener and ToolSwitchCallback read the list and repaint the switch.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.takeoutnew.debug.bean.KitBean;
import com.sankuai.meituan.takeoutnew.debug.utils.ReflectUtil;

import java.util.List;

public class KitAdapter extends RecyclerView.Adapter {

    public List<KitBean> kitBeans;

    /**
     * Drops the text from the last dot onward and looks the rest up as a drawable in the app's
     * package, so "tool.png" gives "tool". Returns 0 when nothing matches; a name with no dot, or
     * a null name, makes substring throw, which is caught and also gives 0.
     */
    public int getDrawableId(String iconName) {

        try {
            //根据图片的名称 获得 这个图片的资源ID
            String substring = iconName.substring(0, iconName.lastIndexOf("."));
            return AppContextProvider.getContext().getResources().getIdentifier(substring, "drawable", AppContextProvider.getContext().getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    public void loadIcon(ImageView imageView, String iconName) {
        int resId = getDrawableId(iconName);
        if (resId == 0) {
            // no local drawable, load it as a URL
            com.sankuai.meituan.mtimageloader.loader.ImageLoader.newRequest().loadUrl(iconName).into(imageView);
        } else {
            com.sankuai.meituan.mtimageloader.loader.ImageLoader.newRequest().loadResource(resId).into(imageView);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dev_kit_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final KitBean bean = kitBeans.get(position);
        TextView desc = holder.itemView.findViewById(R.id.kit_desc);
        desc.setText(kitBeans.get(position).name);
        ImageView icon = holder.itemView.findViewById(R.id.kit_icon);
        loadIcon(icon, kitBeans.get(position).icon);

        // switch 预处理
        TextView isSwitch = holder.itemView.findViewById(R.id.is_switch_text);
        View isSwitchDot = holder.itemView.findViewById(R.id.is_switch_dot);
        // A null state means the tool has no switch, so both switch views are hidden.
        Boolean aBoolean = ReflectUtil.getSwitchState(kitBeans.get(position).androidDebugToolClassName);
        if (aBoolean == null) {
            isSwitch.setVisibility(View.GONE);
            isSwitchDot.setVisibility(View.GONE);
        } else {
            isSwitch.setVisibility(View.VISIBLE);
            updateSwitchState(isSwitch, isSwitchDot, aBoolean);
        }
        // Records which position this recycled view now shows; ToolSwitchCallback compares the tag
        // with its own position before repainting.
        isSwitch.setTag(position);

        holder.itemView.setOnClickListener(new KitClickListener(this, position, holder, isSwitch, isSwitchDot, bean));
    }

    /**
     * Does nothing for rows whose switch text is hidden. Otherwise the dot shows only when the
     * switch is on, and the text reads open or close.
     */
    public final void updateSwitchState(TextView isSwitch, View isSwitchDot, boolean aBoolean) {
        if (isSwitch.getVisibility() != View.VISIBLE) {
            return;
        }
        isSwitchDot.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        isSwitch.setText(isSwitch.getContext().getString(aBoolean ? R.string.open : R.string.close));
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty.
        if (kitBeans != null) {
            return kitBeans.size();
        } else {
            return 0;
        }
    }

    public void setKitBeans(List<KitBean> kitBeans) {
        this.kitBeans = kitBeans;
    }

    public static List<KitBean> getKitBeans(KitAdapter kitAdapter) {
        return kitAdapter.kitBeans;
    }

    public static void updateSwitch(KitAdapter kitAdapter, TextView isSwitch, View isSwitchDot, boolean aBoolean) {
        kitAdapter.updateSwitchState(isSwitch, isSwitchDot, aBoolean);
    }
}
