// Stand-in for the Mach template engine (com.sankuai.waimai.mach.container): told by a container when its nodes
// should be checked for exposure.
package com.sankuai.waimai.mach.container;

public interface ContainerListener {
    void onExposeCheck();
}
