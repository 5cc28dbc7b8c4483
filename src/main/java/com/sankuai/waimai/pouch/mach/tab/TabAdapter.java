/*
 * Shows each LayoutNode in a RecyclerView as a tab cell. The selected cell is drawn from the
 * node's second child and every other cell from its first. Rendered views are kept in viewCache,
 * one map created by the adapter and handed by reference to every ViewHolder, so a child node is
 * rendered once and its view is then moved between cells. setSelectedPosition rebinds the cells,
 * onViewRecycled unhooks the bound component's view, and clearCache empties the map so later binds
 * render again.
 */
package com.sankuai.waimai.pouch.mach.tab;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.node.LayoutNode;
import com.sankuai.waimai.mach.render.RenderEngine;
import com.sankuai.waimai.mach.utils.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference as passed to the constructor; an entry is drawn only if it has at least
     * two children.
     */
    public List<LayoutNode> nodes;
    public RenderEngine renderer;
    /**
     * Starts at 0, so the first tab is drawn selected until setSelectedPosition is called.
     */
    public int selectedPosition;
    /**
     * Keyed by the child LayoutNode, not by position; filled in ViewHolder.bind and emptied by
     * clearCache.
     */
    public Map<LayoutNode, View> viewCache;

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Yields 0 unless CollectionUtil reports nodes as non-empty.
        if (!PatchProxy.isSupport(objArr, this, redirect, 3027103)) {
            return CollectionUtil.isNotEmpty(this.nodes) ? this.nodes.size() : 0;
        } else {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 3027103)).intValue();
        }
    }

    public TabAdapter(@NonNull List<LayoutNode> nodes, RenderEngine renderer) {
        Object[] objArr = {nodes, renderer};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16073129)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16073129);
            return;
        }
        this.nodes = nodes;
        this.renderer = renderer;
        // One map per adapter; onCreateViewHolder passes this same instance to each holder it
        // creates.
        this.viewCache = new HashMap();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7260409)) {
            return (ViewHolder) PatchProxy.accessDispatch(objArr, this, redirect, 7260409);
        }
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        // Clipping is off so rendered tab content larger than the cell can still draw past its
        // bounds.
        frameLayout.setClipChildren(false);
        return new ViewHolder(this.renderer, frameLayout, this.viewCache);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5314951)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5314951);
            return;
        }
        // getItem may give null, in which case nothing is bound.
        LayoutNode node = CollectionUtil.getItem(this.nodes, i);
        if (node != null) {
            List<LayoutNode> children = node.getChildren();
            // A node with fewer than two children has no normal/selected pair, and the holder is
            // left as it was.
            if (children != null && children.size() > 1) {
                // second child is the selected state, first child the normal state
                if (i == this.selectedPosition) {
                    LayoutNode selectedChild = children.get(1);
                    if (selectedChild != null) {
                        viewHolder.bind(selectedChild);
                    }
                } else {
                    LayoutNode normalChild = children.get(0);
                    if (normalChild != null) {
                        viewHolder.bind(normalChild);
                    }
                }
            }
        }
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        Object[] objArr = {viewHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9140821)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9140821);
            return;
        }
        // Only the component's link to its view is cleared; the rendered view stays in viewCache
        // for the next bind of that node.
        super.onViewRecycled(viewHolder);
        if (viewHolder != null) {
            viewHolder.recycle();
        }
    }

    public void setSelectedPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9791149)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9791149);
            return;
        }
        this.selectedPosition = i;
        // notifyDataSetChanged rebinds the cells, so the old selection goes back to child 0 and
        // the new one shows child 1. For example, moving from 0 to 2 redraws position 0 as normal
        // and position 2 as selected.
        notifyDataSetChanged();
    }

    public void clearCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16689548)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16689548);
            return;
        }
        // Drops every cached view, so each node's next bind calls RenderEngine.render again.
        // TabContainer calls this when it is detached from the window.
        Map<LayoutNode, View> map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Cell holder around a FrameLayout. node records the child last bound so recycle can reach its
     * component.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LayoutNode node;
        public RenderEngine renderer;
        public Map<LayoutNode, View> viewCache;

        public ViewHolder(RenderEngine renderer, View view, Map<LayoutNode, View> viewCache) {
            super(view);
            Object[] objArr = {TabAdapter.this, renderer, view, viewCache};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 8924845)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 8924845);
                return;
            }
            this.renderer = renderer;
            this.viewCache = viewCache;
        }

        /**
         * Looks the child up in the shared cache and calls render whenever the map holds no view
         * for it, then stores the result under that node.
         */
        public void bind(LayoutNode node) {
            Object[] objArr = {node};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 3186319)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 3186319);
                return;
            }
            this.node = node;
            View view = this.viewCache.get(node);
            if (view == null) {
                view = this.renderer.render(node, false);
                this.viewCache.put(node, view);
            }
            if (view != null) {
                com.facebook.yoga.d yogaNode = node.getYogaNode();
                // The cell child is sized from two values read from the node's yoga node,
                // truncated to int. Gravity 17 (Gravity.CENTER) centers it in the cell.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) yogaNode.s(), (int) yogaNode.p());
                layoutParams.gravity = 17;
                // A cell shows one tab view at a time, so the previous one is taken out first.
                if (((ViewGroup) this.itemView).getChildCount() > 0) {
                    ((ViewGroup) this.itemView).removeAllViews();
                }
                // A cached view may still sit in another cell. Android rejects addView for a view
                // that already has a parent, so the view is detached from its old parent first.
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(view);
                }
                ((ViewGroup) this.itemView).addView(view, layoutParams);
            }
        }

        public void recycle() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 13568238)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 13568238);
                return;
            }
            // Holders that were never bound have a null node and are skipped; otherwise the
            // component of the last bound child has its view reference set to null.
            LayoutNode current = this.node;
            if (!(current == null || current.getComponent() == null)) {
                this.node.getComponent().setView(null);
            }
        }
    }
}
