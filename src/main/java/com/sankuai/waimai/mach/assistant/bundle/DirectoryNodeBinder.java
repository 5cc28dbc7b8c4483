/*
 * Binds directory rows of the bundle tree: the mach_assistant_bundle_manager_item_dir layout, a
 * name and an arrow. The name comes from BundleFileItem content, and the arrow's rotation reflects
 * the node's expand flag.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.waimai.mach.R;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;

/**
 * Shows a directory node by its name, with an arrow turned down while it is expanded.
 */
public class DirectoryNodeBinder extends NodeBinder<DirectoryNodeBinder.ViewHolder> {

    @Override
    public int getLayoutId() {
        return AssistantLayouts.mach_assistant_bundle_manager_item_dir;
    }

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, BundleNode node) {
        BundleItem item = node.getContent();
        // Content of any other type shows an empty name instead of failing.
        holder.name.setText(item instanceof BundleFileItem ? ((BundleFileItem) item).fileName : "");
        // 90° while expanded, 0° while collapsed; set only when the row is bound.
        holder.arrow.setRotation(node.isExpand() ? 90f : 0f);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView arrow;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up by id in the directory layout once, when the holder is
            // created.
            arrow = (ImageView) itemView.findViewById(R.id.mach_bundle_node_arrow);
            name = (TextView) itemView.findViewById(R.id.mach_bundle_node_name);
        }

        public ImageView getArrow() {
            return arrow;
        }
    }
}
