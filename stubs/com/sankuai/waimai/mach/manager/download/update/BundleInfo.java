// Stand-in for the Mach template engine's update records (com.sankuai.waimai.mach.manager.download.update): one bundle
// known on the device, by name and Mach id, and whether it is a MachPro bundle.
package com.sankuai.waimai.mach.manager.download.update;

public class BundleInfo {
    private final String name;
    private final String machId;
    private final boolean machPro;

    public BundleInfo(String name, String machId, boolean machPro) {
        this.name = name;
        this.machId = machId;
        this.machPro = machPro;
    }

    public String getName() {
        return name;
    }

    public String getMachId() {
        return machId;
    }

    public boolean isMachPro() {
        return machPro;
    }
}
