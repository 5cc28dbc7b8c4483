// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager.cache): one loaded template bundle.
package com.sankuai.waimai.mach.manager.cache;

public class TemplateCacheEntry {
    private final String bundleName;
    private final String bundleVersion;

    public TemplateCacheEntry(String bundleName, String bundleVersion) {
        this.bundleName = bundleName;
        this.bundleVersion = bundleVersion;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }
}
