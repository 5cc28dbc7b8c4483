/*
 * Shows a bundle tree as a flat RecyclerView list. displayNodes holds the visible rows in order:
 * each root, then the descendants of expanded nodes depth-first. Each row's content layout id
 * selects both the layout to inflate and the NodeBinder that fills it, and rows are indented by
 * depth. A click tells the listener first, then expands or collapses a non-leaf node in place with
 * range notifications.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a bundle tree as a list: the root nodes, and under each expanded node its children, indented by depth. A
 * click on a directory tells the listener first, then expands or collapses it.
 */
public class BundleTreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions in this list are the adapter positions; toggle inserts and removes slices of it.
     */
    public List<BundleNode> displayNodes = new ArrayList<>();
    /**
     * Must contain a binder for every content layout id in the tree, or creating or binding such a
     * row throws IllegalStateException.
     */
    public List<NodeBinder> binders;
    public OnTreeNodeListener listener;

    public BundleTreeAdapter(List<BundleNode> nodes, List<NodeBinder> binders) {
        this.binders = binders;
        setNodes(nodes);
    }

    /** Shows these root nodes, with the children of the expanded ones. */
    public void setNodes(List<BundleNode> nodes) {
        // Rebuilds from scratch; null shows an empty list. Children of a collapsed node stay
        // hidden even if they are expanded themselves.
        displayNodes.clear();
        if (nodes != null) {
            for (BundleNode node : nodes) {
                displayNodes.add(node);
                if (node.isExpand()) {
                    addVisibleChildren(node, displayNodes);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(OnTreeNodeListener listener) {
        this.listener = listener;
    }

    private static void addVisibleChildren(BundleNode node, List<BundleNode> out) {
        // Pre-order: with A expanded over B (expanded, child C) and D, the output after A is B, C,
        // D. getChildren returns a copy, so the loop is not disturbed if the tree changes.
        for (Object o : node.getChildren()) {
            BundleNode child = (BundleNode) o;
            out.add(child);
            if (child.isExpand()) {
                addVisibleChildren(child, out);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id lets onCreateViewHolder inflate the view type directly.
        return displayNodes.get(position).getContent().getLayoutId();
    }

    private NodeBinder binderFor(int layoutId) {
        for (NodeBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        // Thrown when no binder claims a layout id, rather than returning a null holder.
        throw new IllegalStateException("no NodeBinder for layout " + layoutId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).provideViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BundleNode node = displayNodes.get(position);
        // Left padding is depth × 16 dp; for example, depth 2 at density 3 gives 96 px. The other
        // paddings are kept.
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        holder.itemView.setPadding((int) (node.getDepth() * 16 * density), holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        binderFor(getItemViewType(position)).bindView(holder, position, node);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current position rather than the bound one, because toggles shift rows
                // after binding; NO_POSITION, as for a row being removed, is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                BundleNode clicked = displayNodes.get(pos);
                if (listener != null) {
                    // The listener's return value is not used; toggling happens either way.
                    listener.onItemClick(clicked, holder);
                }
                if (!clicked.isLeaf()) {
                    toggle(clicked, pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                // Consumes the long click only when a listener exists and returns true.
                return pos != RecyclerView.NO_POSITION && listener != null
                        && listener.onItemLongClick(displayNodes.get(pos), holder);
            }
        });
    }

    private void toggle(BundleNode node, int position) {
        List<BundleNode> children = new ArrayList<>();
        // Collected before the flag changes, so on collapse the removed count matches exactly the
        // rows now shown. Example: a node at position 3 with two visible children removes
        // positions 4 and 5.
        addVisibleChildren(node, children);
        if (node.isExpand()) {
            node.setExpand(false);
            displayNodes.removeAll(children);
            notifyItemRangeRemoved(position + 1, children.size());
        } else {
            node.setExpand(true);
            // After expanding, the visible children are collected again, since the list built
            // while collapsed is only reused on the collapse path.
            children.clear();
            addVisibleChildren(node, children);
            displayNodes.addAll(position + 1, children);
            notifyItemRangeInserted(position + 1, children.size());
        }
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    public interface OnTreeNodeListener {
        boolean onItemClick(BundleNode node, RecyclerView.ViewHolder holder);

        boolean onItemLongClick(BundleNode node, RecyclerView.ViewHolder holder);

        void onExpandChanged(boolean expand, RecyclerView.ViewHolder holder);
    }
}
