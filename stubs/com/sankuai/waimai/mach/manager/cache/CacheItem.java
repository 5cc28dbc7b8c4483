// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager.cache): one loaded bundle: name, version and
// the folder it is unpacked in.
package com.sankuai.waimai.mach.manager.cache;

public class CacheItem {
    private String bundleName;
    private String bundleVersion;
    private String bundlePath;

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }
}
