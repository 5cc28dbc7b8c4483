/*
 * Base ListView adapter for a tree of TreeNode rows: it keeps the full node list in rootNodes and
 * shows only visibleNodes, the subset whose ancestors are all expanded. A click on a row toggles
 * that node's children, recomputes visibleNodes and refreshes, then hands the node to the optional
 * OnNodeClickListener; long clicks go only to OnNodeLongClickListener. Subclasses build each row
 * in createView, and getView indents it by depth. Changes made elsewhere to rootNodes or to
 * expanded flags show up after notifyDataSetChanged, which refilters before notifying.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.Logger;

import java.util.List;

public abstract class SimpleTreeAdapter<T> extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 最终显示列表的内容数据
     */
    public List<TreeNode> visibleNodes;
    public LayoutInflater inflater;
    public Context context;
    /**
     * The full ordered node list, kept by reference, so the owner may change its contents and then
     * call notifyDataSetChanged.
     */
    public List<TreeNode> rootNodes;
    public OnNodeClickListener clickListener;
    public static interface OnNodeClickListener {
        public void onClick(TreeNode node, int position);
    }
    public OnNodeLongClickListener longClickListener;
    public static interface OnNodeLongClickListener {
        public void onLongClick(TreeNode node, int position);
    }
    /***
     * @param mTree:ListView实例
     * @param context:当前展示列表的上下文
     * @param rootNodes：树形设置列表的全部节点的集合对象
     * @param defaultExpandLevel：未使用
     */
    public SimpleTreeAdapter(ListView mTree, Context context, List<TreeNode> rootNodes,
                             int defaultExpandLevel) throws IllegalArgumentException,
            IllegalAccessException {
        if (PatchProxy.isSupport(new Object[]{mTree, context, rootNodes, new Integer(defaultExpandLevel)}, this, changeQuickRedirect, 503651)) {
            PatchProxy.accessDispatch(new Object[]{mTree, context, rootNodes, new Integer(defaultExpandLevel)}, this, changeQuickRedirect, 503651);
            return;
        }

        // 0.保存节点列表数据对象
        this.context = context;
        this.rootNodes = rootNodes;

        // 1.获取即将展示的节点
        visibleNodes = VisibleNodes.filterVisible(rootNodes);

        inflater = LayoutInflater.from(context);

        // Constructing the adapter takes over item click and long-click handling of the given
        // ListView, replacing any listeners set there before.
        mTree.setOnItemClickListener(new TreeOnItemClickListener());
        mTree.setOnItemLongClickListener(new TreeOnItemLongClickListener());
    }

    /**
     * 控制展开和缩进的地方
     * 给TreeView添加点击监听器的实现类
     */
    private class TreeOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The toggle runs first. With a pre-order list such as ListFragment builds, only rows
            // after the clicked one appear or disappear, so position still selects the clicked
            // node for the callback.
            toggleNode(position);
            if (clickListener != null) {
                clickListener.onClick(visibleNodes.get(position), position);
            }
        }
    }

    private class TreeOnItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                int position, long id) {
            // Without an adapter-level listener the long click is not consumed, whatever listener
            // the node itself carries.
            if (longClickListener != null) {
                longClickListener.onLongClick(visibleNodes.get(position), position);
                return visibleNodes.get(position).getLongClickListener() != null;
            }
            // Consumed only when the row has its own long-click action; otherwise the release
            // still clicks it.
            return false;
        }
    }

    /**
     * 展开或收起点击位置对应节点的子节点
     *
     * @param position：单击的ListView的item对应的position
     */
    public void toggleNode(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 11866281)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 11866281);
            return;
        }

        TreeNode node = visibleNodes.get(position);
        if (node != null) {
            // 叶子节点不响应点击
            if (node.isLeaf()) {
                return;
            }
            // Collapses when the first child is currently visible, otherwise expands. Expanding
            // marks only the direct children, while collapsing clears the flag on every
            // descendant; so for A > B > C, collapsing and then expanding A shows B but not C
            // until B is clicked.
            node.setChildrenExpanded(!node.hasVisibleChild());
            visibleNodes = VisibleNodes.filterVisible(rootNodes);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 2620951)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 2620951);
        }

        TreeNode node = visibleNodes.get(position);
        Logger.debug("SimpleTreeAdapter", "SimpleTreeAdapter position="+position);
        View convertViewTemp = createView(node, position, convertView, parent);
        // Left padding grows 40 px per level: depth 0 gets 0, depth 2 gets 80. This replaces any
        // left padding createView set on the row itself.
        convertViewTemp.setPadding(node.getDepth() * 40, 3, 3, 3);
        return convertViewTemp;
    }

    public abstract View createView(TreeNode node, int position, View convertView, ViewGroup parent);

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2740089)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2740089);
            return;
        }

        // Refiltering here means every refresh, including one started by ListFragment.reloadData,
        // reflects the current contents and flags of rootNodes.
        visibleNodes = VisibleNodes.filterVisible(rootNodes);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3570727)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3570727);
        }

        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 16776868)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 16776868);
        }

        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows are identified only by position, so an id moves to another node whenever rows are
        // inserted or removed above it.
        return position;
    }

    /**
     * 设置点击监听
     */
    public void setClickListener(OnNodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置长按监听
     */
    public void setLongClickListener(OnNodeLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

}
