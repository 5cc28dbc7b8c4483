// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager): loads template bundles; no bundle server is
// reachable and none is bundled, so a bundle is only found once put().
package com.sankuai.waimai.mach.manager;

import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;

import java.util.concurrent.ConcurrentHashMap;

public class MachBundleManager {
    private static final MachBundleManager INSTANCE = new MachBundleManager();
    private final ConcurrentHashMap<String, TemplateCacheEntry> bundles = new ConcurrentHashMap<>();

    public static MachBundleManager getInstance() {
        return INSTANCE;
    }

    /** Makes a bundle known under its template id. */
    public void put(String templateId, TemplateCacheEntry entry) {
        bundles.put(templateId, entry);
    }

    /** The bundle of templateId, or null when none is known. */
    public TemplateCacheEntry loadCacheEntry(String templateId, Object listener, String type, String version) {
        return templateId == null ? null : bundles.get(templateId);
    }
}
