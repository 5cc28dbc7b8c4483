/*
 * Fills a container with text labels, inflating one label layout per string and appending it to
 * the container. Existing children are left alone, so callers that need a fresh set must clear the
 * container first.
 */
package com.sankuai.waimai.reactnative.modules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.waimai.reactnative.LayoutRes;
import com.sankuai.waimai.reactnative.ResourceIds;

import java.util.List;

/*
 * 分享图底部标签添加到容器后的渲染
 */
public class ShareLabelRenderer {

    public TextView labelText;
    public View labelView;
    public ViewGroup container;
    public LayoutInflater inflater;

    public ShareLabelRenderer(ViewGroup container) {
        this.inflater = LayoutInflater.from(AppContextProvider.getContext());
        this.container = container;
    }

    public void addLabel(String value) {
        // With attachToRoot set to false, the container's layout parameters apply but the view is
        // not added yet; addView below adds it.
        this.labelView = inflater.inflate(LayoutRes.wm_restaurant_local_share_bottom_label_layout, container, false);
        // Each label gets its own generated id, so several inflated copies of the same layout do
        // not share an id.
        this.labelView.setId(View.generateViewId());
        this.labelText = (TextView) this.labelView.findViewById(ResourceIds.local_share_bottom_label_txt);
        this.labelText.setText(value);
        // 添加标签
        this.container.addView(this.labelView);
    }

    public void addLabels(List<String> labelList) {
        // The list must not be null, since a for-each loop over null throws.
        for (String text : labelList) {
            addLabel(text);
        }
    }

}
