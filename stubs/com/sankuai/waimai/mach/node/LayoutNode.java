// Stand-in for the Mach template engine (com.sankuai.waimai.mach.node): one laid-out node of a template tree, with its
// children, its component and its Yoga layout box (the "width"/"height" attributes of a template node, in pixels;
// there is no real layout here).
package com.sankuai.waimai.mach.node;

import com.sankuai.waimai.mach.component.base.BaseComponent;

import java.util.ArrayList;
import java.util.List;

public class LayoutNode {
    private LayoutNode parent;
    private final List<LayoutNode> children = new ArrayList<>();
    private BaseComponent component;
    private final com.facebook.yoga.d yogaNode = new com.facebook.yoga.d() {
        @Override
        public float s() {
            return size("width");
        }

        @Override
        public float p() {
            return size("height");
        }
    };

    public LayoutNode() {
    }

    protected LayoutNode(LayoutNode parent) {
        this.parent = parent;
    }

    private float size(String name) {
        Object value = this instanceof MachNode ? ((MachNode<?>) this).getAttributes().get(name) : null;
        try {
            return value == null ? 0 : Float.parseFloat(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public LayoutNode getParent() {
        return parent;
    }

    public List<LayoutNode> getChildren() {
        return children;
    }

    public BaseComponent getComponent() {
        return component;
    }

    public void setComponent(BaseComponent component) {
        this.component = component;
    }

    public com.facebook.yoga.d getYogaNode() {
        return yogaNode;
    }
}
