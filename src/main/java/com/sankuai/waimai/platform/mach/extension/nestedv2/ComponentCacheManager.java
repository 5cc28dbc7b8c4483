/*
 * Keeps a shared, size-limited cache of template entries for nested components, keyed by a
 * key/type/version triple. getInstance builds one manager lazily, and its constructor creates a
 * 10-entry LRU cache whose create hook loads any missing entry through MachBundleManager, so
 * getComponent either returns a cached entry or loads and stores one. putComponent stores entries
 * that callers supply. A callback registered on the application context empties the cache on low
 * memory. getEntry reads a separate concurrent map by string, and nothing in this class writes to
 * that map.
 */
package com.sankuai.waimai.platform.mach.extension.nestedv2;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.LruCache;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.CameraMoveReason;
import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;

import java.util.concurrent.ConcurrentHashMap;

public class ComponentCacheManager {
    /**
     * When PatchProxy.isSupport returns true for a method's arguments and id, that method returns
     * what PatchProxy.accessDispatch gives and skips its own body; this static field is handed to
     * both calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a half-built manager.
     */
    public static volatile ComponentCacheManager instance;
    public LruCache<CacheKey, TemplateCacheEntry> componentCache;
    public ConcurrentHashMap<String, CameraMoveReason> keyedEntries;

    /**
     * A value-style key: two keys built from equal strings, whether through of() or the
     * constructor, find the same cache slot.
     */
    public static class CacheKey {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String key;
        public String type;
        public String version;

        public CacheKey(String str, String str2, String str3) {
            Object[] objArr = {str, str2, str3};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 969618)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 969618);
                return;
            }
            this.key = str;
            this.type = str2;
            this.version = str3;
        }

        /**
         * Equality looks at key, type and version, so keys that differ in type or version use
         * separate cache slots. hashCode uses key alone, which stays consistent with equals.
         */
        @Override // java.lang.Object
        public boolean equals(Object obj) {
            Object[] objArr = {obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5435515)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5435515)).booleanValue();
            }
            // A null argument fails instanceof, so equals(null) is false; TextUtils.equals counts
            // two null fields as equal.
            if (!(obj instanceof CacheKey)) {
                return false;
            }
            CacheKey other = (CacheKey) obj;
            return TextUtils.equals(this.key, other.key) && TextUtils.equals(this.type, other.type) && TextUtils.equals(this.version, other.version);
        }

        /**
         * Creates a new key on every call; no instances are pooled.
         */
        public static CacheKey of(String str, String str2, String str3) {
            Object[] objArr = {str, str2, str3};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 342470) ? (CacheKey) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 342470) : new CacheKey(str, str2, str3);
        }

        @Override // java.lang.Object
        public int hashCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // The hash is consistent with equals by using key alone. key must not be null here, or hashing
            // throws.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13536186) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13536186)).intValue() : this.key.hashCode();
        }
    }

    // Accessor used by the low-memory callback.
    public static LruCache getComponentCache(ComponentCacheManager componentCacheManager) {
        return componentCacheManager.componentCache;
    }

    public static ComponentCacheManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8938146)) {
            return (ComponentCacheManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8938146);
        }
        // The unlocked check avoids taking the lock once the manager exists. The second check
        // inside the lock stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (ComponentCacheManager.class) {
                if (instance == null) {
                    instance = new ComponentCacheManager();
                }
            }
        }
        return instance;
    }

    public ComponentCacheManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3302553)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3302553);
            return;
        }
        // sizeOf is not overridden, so each entry counts as 1 against the limit of 10. For
        // example, looking up an 11th distinct key evicts the least recently used of the first
        // ten.
        this.componentCache = new LruCache<CacheKey, TemplateCacheEntry>(10) { // from class: com.sankuai.waimai.platform.mach.extension.nestedv2.ComponentCacheManager.1
            // Loads the entry on a cache miss.
            @Override // android.util.LruCache
            public TemplateCacheEntry create(CacheKey cacheKey) {
                // If the loader returns null, LruCache stores nothing and get returns null.
                return MachBundleManager.getInstance().loadCacheEntry(cacheKey.key, null, cacheKey.type, cacheKey.version);
            }
        };
        this.keyedEntries = new ConcurrentHashMap<>();
        // Each constructed manager registers its own callback and never unregisters it, so the
        // context keeps that manager reachable.
        AppContextProvider.getContext().registerComponentCallbacks(new ComponentCallbacks() { // from class: com.sankuai.waimai.platform.mach.extension.nestedv2.ComponentCacheManager.2
            @Override // android.content.ComponentCallbacks
            public void onConfigurationChanged(Configuration configuration) {
            }

            @Override // android.content.ComponentCallbacks
            public void onLowMemory() {
                // After this, the next lookup of each key goes through create again and reloads
                // the entry.
                ComponentCacheManager.getComponentCache(ComponentCacheManager.this).evictAll();
            }
        });
    }

    /**
     * LruCache.put throws on a null key or value, so calls with either one are ignored without
     * storing anything.
     */
    public void putComponent(CacheKey cacheKey, TemplateCacheEntry templateCacheEntry) {
        Object[] objArr = {cacheKey, templateCacheEntry};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11497480)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11497480);
        } else if (templateCacheEntry == null || cacheKey == null) {
        } else {
            this.componentCache.put(cacheKey, templateCacheEntry);
        }
    }

    @Nullable
    public TemplateCacheEntry getComponent(CacheKey cacheKey) {
        Object[] objArr = {cacheKey};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3415345)) {
            return (TemplateCacheEntry) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3415345);
        }
        // LruCache.get throws on a null key, so null is returned here instead.
        if (cacheKey == null) {
            return null;
        }
        // On a miss, create runs outside the cache's lock. If another put lands for the same key
        // in the meantime, the stored value is kept and the loaded one is discarded.
        return this.componentCache.get(cacheKey);
    }

    public CameraMoveReason getEntry(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns null for an absent key; ConcurrentHashMap.get throws if the argument is null.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4540236) ? (CameraMoveReason) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4540236) : this.keyedEntries.get(str);
    }
}
