/*
 * Binds file (leaf) rows of the bundle tree to the mach_assistant_bundle_manager_item_file layout,
 * showing the fileName of BundleFileItem2 content.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.waimai.mach.R;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;

/**
 * Shows a file (leaf) node by its file name.
 */
public class FileNodeBinder extends NodeBinder<FileNodeBinder.ViewHolder> {

    @Override
    public int getLayoutId() {
        return AssistantLayouts.mach_assistant_bundle_manager_item_file;
    }

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, BundleNode node) {
        BundleItem item = node.getContent();
        // Content of any other type shows an empty name.
        holder.name.setText(item instanceof BundleFileItem2 ? ((BundleFileItem2) item).fileName : "");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The name view is looked up once, when the holder is created.
            name = (TextView) itemView.findViewById(R.id.mach_bundle_node_name);
        }
    }
}
