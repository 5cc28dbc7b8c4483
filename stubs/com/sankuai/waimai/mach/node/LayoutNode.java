// Stand-in for the Mach template engine (com.sankuai.waimai.mach.node): one laid-out node of a template tree, with its
// children, its component and its Yoga layout box.
package com.sankuai.waimai.mach.node;

import com.sankuai.waimai.mach.component.base.BaseComponent;

import java.util.ArrayList;
import java.util.List;

public class LayoutNode {
    private LayoutNode parent;
    private final List<LayoutNode> children = new ArrayList<>();
    private BaseComponent component;
    private final com.facebook.yoga.d yogaNode = new com.facebook.yoga.d();

    public LayoutNode getParent() {
        return parent;
    }

    public List<LayoutNode> getChildren() {
        return children;
    }

    public BaseComponent getComponent() {
        return component;
    }

    public com.facebook.yoga.d getYogaNode() {
        return yogaNode;
    }
}
