/*
 * Filters a node list down to the nodes whose isVisible holds, keeping their order; the adapter
 * uses it to turn rootNodes into the rows it shows. Only nodes in the given list are considered,
 * and each check walks up the ancestor chain, so the cost grows with list size times tree depth.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class VisibleNodes {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<TreeNode> filterVisible(List<TreeNode> all) {
        if (PatchProxy.isSupport(new Object[]{all}, null, changeQuickRedirect, 10305024)) {
            return (List<TreeNode>) PatchProxy.accessDispatch(new Object[]{all}, null, changeQuickRedirect, 10305024);
        }
        List<TreeNode> visible = new ArrayList<>();
        for (TreeNode node : all) {
            if (node.isVisible()) {
                visible.add(node);
            }
        }
        return visible;
    }
}
