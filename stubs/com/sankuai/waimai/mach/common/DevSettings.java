// Stand-in for the Mach template engine's developer settings (com.sankuai.waimai.mach.common): the bundle versions a
// developer locked, by template id, kept in memory for the process.
package com.sankuai.waimai.mach.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DevSettings {
    private final Map<String, LockBundleInfo> lockedBundles = new LinkedHashMap<>();

    public synchronized void saveLockBundle(String templateId, LockBundleInfo info) {
        lockedBundles.put(templateId, info);
    }

    /** The lock of templateId, or null. */
    public synchronized LockBundleInfo getBundle(String templateId) {
        return lockedBundles.get(templateId);
    }

    public synchronized List<LockBundleInfo> getLockBundles() {
        return new ArrayList<>(lockedBundles.values());
    }

    /** One locked bundle: which template, version and environment, unpacked where. */
    public static class LockBundleInfo {
        public String templateId;
        public String version;
        public String env;
        public String bundleDir;
    }
}
