// Stand-in for the Mach template engine (com.sankuai.waimai.mach.node): one node of a rendered template, belonging to its
// Mach page.
package com.sankuai.waimai.mach.node;

import com.sankuai.waimai.mach.Mach;

public class MachNode {
    private final Mach mach;

    public MachNode(Mach mach) {
        this.mach = mach;
    }

    public Mach getMach() {
        return mach;
    }
}
