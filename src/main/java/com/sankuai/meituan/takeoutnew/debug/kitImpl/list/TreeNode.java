/*
 * A node of a serializable tree of settings rows. Each node holds display text, an optional
 * storage key and default value for a switch, optional listeners, and links to its parent and
 * children. Trees are built by chaining setters and addChild, which also sets the child's parent
 * link. Visibility is derived rather than stored: a node shows only when it and every ancestor are
 * expanded, and collapsing a node clears the flag on its whole subtree. The listener fields are
 * transient, so a node read back from serialization has them null.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.list;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeNode implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int id;
    public String title;
    public String desc;
    public String key;
    public boolean storedValue;
    public boolean checkable;
    public transient TreeNode.SwitchInterceptor switchListener;
    public transient View.OnLongClickListener longClickListener;
    public transient View.OnClickListener clickListener;
    /**
     * Set only by addChild; a null parent marks a root, whose depth is 0.
     */
    public TreeNode parent;
    public List<TreeNode> children;
    /**
     * Starts false, so a freshly built tree shows nothing until its roots and their children are
     * expanded.
     */
    public boolean expanded;

    public TreeNode(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 14754702)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 14754702);
            return;
        }
        children = new ArrayList<>();
        this.title = title;
    }


    public TreeNode addChild(TreeNode child) {
        if (PatchProxy.isSupport(new Object[]{child}, this, changeQuickRedirect, 10762391)) {
            return (TreeNode) PatchProxy.accessDispatch(new Object[]{child}, this, changeQuickRedirect, 10762391);
        }
        if (child == null) {
            // A null child is ignored. A child already attached to another node stays in that
            // node's list, but its parent link moves here.
            return this;
        }
        children.add(child);
        child.parent = this;
        // Returns the parent, not the child, so chained calls keep adding siblings.
        return this;
    }

    public boolean isVisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4303575)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4303575);
        }
        // Example: with R, its child C and grandchild G all expanded, G is visible; clearing R's
        // flag alone hides C and G even though their own flags stay true.
        if (parent == null)
            return expanded;

        return expanded && parent.isVisible();
    }

    public TreeNode setChildrenExpanded(boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10556118)) {
            return (TreeNode) PatchProxy.accessDispatch(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10556118);
        }
        if (children.size() <= 0) {
            return this;
        }
        // Both branches go through setExpanded, so expanding affects only the direct children,
        // while collapsing also clears every grandchild and node below.
        if (expanded) {
            for (TreeNode item : children) {
                item.setExpanded(true);
            }
        } else {
            for (TreeNode item : children) {
                item.setExpanded(false);
            }
        }
        return this;
    }

    /**
     * key is the storage key the row's switch reads and writes; value is passed as the default
     * when reading and to any SwitchInterceptor.
     */
    public TreeNode setKeyAndValue(String key, boolean value) {
        this.key = key;
        this.storedValue = value;
        return this;
    }

    public void setExpanded(boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10922762)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10922762);
            return;
        }
        this.expanded = expanded;
        // 收起时同时收起所有子节点
        if (!expanded && children.size() > 0) {

            for (TreeNode item : children) {
                item.setExpanded(false);
            }
        }
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public int getDepth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16532389)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16532389);
        }
        // Counts parent links up to the root: root 0, its child 1, grandchild 2.
        if (parent != null) {
            return parent.getDepth() + 1;
        }
        return 0;
    }

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }

    public TreeNode.SwitchInterceptor getSwitchListener() {
        return this.switchListener;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public View.OnLongClickListener getLongClickListener() {
        return this.longClickListener;
    }

    public String getTitle() {
        return title;
    }

    public boolean isStoredValue() {
        return storedValue;
    }

    public boolean hasVisibleChild() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14085751)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14085751);
        }
        // Only the first child is checked. This is enough as long as siblings are expanded and
        // collapsed together through setChildrenExpanded.
        return children.size() > 0 && children.get(0).isVisible();
    }


    public boolean isLeaf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7468966)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7468966);
        }
        return children.size() == 0;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public TreeNode setId(int id) {
        this.id = id;
        return this;
    }

    public TreeNode setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }


    public TreeNode setSwitchListener(TreeNode.SwitchInterceptor switchListener) {
        this.switchListener = switchListener;
        return this;
    }

    public TreeNode setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        return this;
    }

    public interface SwitchInterceptor {
        /**
         * 该方法的返回值决定是否拦截默认开关操作
         * 1. 当返回true时为拦截不继续处理，自行控制界面显示效果。
         * 2. 当返回false时由适配器保存开关状态并更新开关显示。
         *
         * @param key         开关状态的存储键
         * @param isChecked   当前需要更新的状态
         * @param storedValue 节点上设置的默认值
         * @return 是否拦截
         */
        boolean intercept(String key, boolean isChecked, boolean storedValue);
    }
}
