/*
 * Shows a tree of TreeNode rows in a ListView built in onCreateView, backed by a TreeListAdapter
 * that reads the items list. New data goes in through setData, which stores the list under the
 * "data" argument. reloadData then copies that list into items and tells the adapter to refresh.
 * selectChildren builds such a list by flattening a node's subtree into flatItems first. The
 * adapter holds the same items object, so items must be refilled in place, and onCreateView must
 * have run before data arrives because reloadData calls the adapter; activity results are passed
 * on to child fragments.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListFragment extends Fragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared with the adapter as its rootNodes; after construction it is only cleared and
     * refilled, not reassigned, so the adapter keeps reading the current contents.
     */
    public List<TreeNode> items;
    public TreeListAdapter<Object> adapter;
    /**
     * Scratch list that selectChildren clears and flattenInto fills in pre-order before it is
     * handed to setData.
     */
    public List<TreeNode> flatItems;

    public ListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 709401)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 709401);
        } else {
            items = new ArrayList<>();
            flatItems = new ArrayList<>();
        }
    }

    /**
     * Appends node, then each descendant depth first with parents before children, whatever their
     * expanded flags; for A with children B and C, where B has child D, the order is A, B, D, C. A
     * null node adds nothing.
     */
    public final void flattenInto(TreeNode node) {
        if (PatchProxy.isSupport(new Object[]{node}, this, changeQuickRedirect, 4711184)) {
            PatchProxy.accessDispatch(new Object[]{node}, this, changeQuickRedirect, 4711184);
            return;
        }
        if (node == null) {
            return;
        }
        flatItems.add(node);
        if (!CollectionUtils.isEmpty(node.getChildren())) {
            for (TreeNode n : node.getChildren()) {
                flattenInto(n);
            }
        }
    }

    public void reloadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1190837)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1190837);
            return;
        }
        items.clear();
        // Copies the stored list into items instead of swapping lists, so the object the adapter
        // reads stays the same instance.
        items.addAll((List<TreeNode>) getArguments().get("data"));
        // The adapter's notifyDataSetChanged recomputes its rows from items, so nodes whose
        // ancestors are not all expanded are dropped from display here.
        adapter.notifyDataSetChanged();
    }

    public void selectChildren(TreeNode node) {
        if (PatchProxy.isSupport(new Object[]{node}, this, changeQuickRedirect, 14154409)) {
            PatchProxy.accessDispatch(new Object[]{node}, this, changeQuickRedirect, 14154409);
            return;
        }
        // Only the descendants of node are listed, not node itself. Each direct child is marked
        // expanded, but a grandchild keeps its own flag, and a child still shows only while node
        // and all of node's ancestors are expanded too.
        flatItems.clear();
        for (TreeNode treeNode : node.getChildren()) {
            treeNode.setExpanded(true);
            flattenInto(treeNode);
        }
        setData(flatItems);
    }

    public void setData(List<TreeNode> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 13223262)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 13223262);
            return;
        }
        Bundle bundle = new Bundle();
        // The cast requires a Serializable list; the ArrayList behind flatItems is one.
        bundle.putSerializable("data", (Serializable) data);
        setArguments(bundle);
        reloadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 13282121)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 13282121);
            return;
        }
        // The null check covers getFragments returning null rather than an empty list.
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 2702327)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 2702327);
        }
        ListView listView = new ListView(getContext());
        // Removes the ListView row separators; TreeListAdapter rows draw their own divider view.
        listView.setDivider(null);
        // The adapter constructor declares checked exceptions; if one is thrown here, the list is
        // returned without an adapter set.
        try {
            // Building the adapter also installs the item click and long-click listeners on
            // listView; the last argument is the expand level the adapter does not use.
            adapter = new TreeListAdapter<>(listView, getContext(), items, 0);
            listView.setAdapter(adapter);
        } catch (Exception e) {
        }
        return listView;
    }
}
