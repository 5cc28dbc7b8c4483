/*
 * Generic tree node for the bundle browser. Each node holds one BundleItem, links to its parent
 * and children, and keeps an expand flag that BundleTreeAdapter reads to decide which descendants
 * are shown.
 */
package com.sankuai.waimai.mach.assistant.bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the bundle tree: its content, its children and whether they are shown.
 */
public class BundleNode<T extends BundleItem> {
    public T content;
    public BundleNode parent;
    public List<BundleNode> children = new ArrayList<>();
    public boolean expand;

    public BundleNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public BundleNode getParent() {
        return parent;
    }

    /** A copy, so callers may add or remove children while going through it. */
    public List<BundleNode> getChildren() {
        return new ArrayList<>(children);
    }

    /**
     * Points the child's parent at this node, which getDepth relies on for indentation.
     */
    public void addChild(BundleNode child) {
        child.parent = this;
        children.add(child);
    }

    public void removeChild(BundleNode child) {
        // parent is cleared only when the child really was in this list.
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    public boolean isLeaf() {
        // A node with no children counts as a leaf even if it stands for a directory, and
        // BundleTreeAdapter never toggles it.
        return children.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** 0 for a root node. */
    public int getDepth() {
        // Walks parent links upward; for example, root → dir → file gives the file depth 2.
        int depth = 0;
        for (BundleNode p = parent; p != null; p = p.parent) {
            depth++;
        }
        return depth;
    }
}
