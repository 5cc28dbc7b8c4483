// Stand-in for the Mach template engine (com.sankuai.waimai.mach.node): one node of a rendered template, belonging to its
// Mach page, with its tag and the template's attributes; V is the type of its component's view. A node that reports
// exposure carries a report key.
package com.sankuai.waimai.mach.node;

import com.sankuai.waimai.mach.Mach;

import java.util.HashMap;
import java.util.Map;

public class MachNode<V> extends LayoutNode {
    private final Mach mach;
    private String reportKey;
    private String tagName;
    private Map<String, Object> attributes = new HashMap<>();

    public MachNode(Mach mach) {
        this.mach = mach;
    }

    public MachNode(Mach mach, String tagName, Map<String, Object> attributes, LayoutNode parent) {
        super(parent);
        this.mach = mach;
        this.tagName = tagName;
        this.attributes = attributes;
    }

    public Mach getMach() {
        return mach;
    }

    public String getReportKey() {
        return reportKey;
    }

    public String getTagName() {
        return tagName;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
