/*
 * Base of the row binders of BundleTreeAdapter, which matches a binder to a row by comparing
 * getLayoutId with the node content's layout id.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the tree nodes whose content has this binder's layout.
 */
public abstract class NodeBinder<VH extends RecyclerView.ViewHolder> {

    public abstract int getLayoutId();

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, BundleNode node);
}
