// Stand-in for the Mach template engine's developer settings (com.sankuai.waimai.mach.common): the bundle versions a
// developer locked, by template id, kept in memory for the process.
package com.sankuai.waimai.mach.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class DevSettings {
    public final Map<String, LockBundleInfo> lockBundleMap = new LinkedHashMap<>();

    public synchronized void saveLockBundle(String templateId, LockBundleInfo info) {
        lockBundleMap.put(templateId, info);
    }

    /** The lock of templateId, or null. */
    public synchronized LockBundleInfo getBundle(String templateId) {
        return lockBundleMap.get(templateId);
    }

    /** One locked bundle: which template, version and environment, unpacked where. */
    public static class LockBundleInfo {
        public String templateId;
        public String version;
        public String env;
        public String bundleDir;
    }
}
