// Stand-in for the MachPro engine's bundle description (com.sankuai.waimai.mach.manager.cache): name and version of a
// bundle a page runs.
package com.sankuai.waimai.mach.manager.cache;

public class BundleInfo {
    private final String bundleName;
    private final String version;

    public BundleInfo(String bundleName, String version) {
        this.bundleName = bundleName;
        this.version = version;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getVersion() {
        return version;
    }
}
