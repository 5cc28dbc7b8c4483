// Stand-in for the Mach template engine (com.sankuai.waimai.mach.node): one node of a rendered template, belonging to its
// Mach page; V is the type of its component's view. A node that reports exposure carries a report key.
package com.sankuai.waimai.mach.node;

import com.sankuai.waimai.mach.Mach;

public class MachNode<V> extends LayoutNode {
    private final Mach mach;
    private String reportKey;

    public MachNode(Mach mach) {
        this.mach = mach;
    }

    public Mach getMach() {
        return mach;
    }

    public String getReportKey() {
        return reportKey;
    }
}
