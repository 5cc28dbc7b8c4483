// Stand-in for the CIPS storage SDK (com.meituan.android.cipstorage): how long stored files are meant to live (default, persistent, cache).
package com.meituan.android.cipstorage;

public class StorageConfig {
    public static final StorageConfig DEFAULT = new StorageConfig("default", false);
    public static final StorageConfig PERSISTENT = new StorageConfig("persistent", false);
    public static final StorageConfig CACHE = new StorageConfig("cache", true);

    public final String name;
    /** Files of this kind live in the cache directory. */
    public final boolean cache;

    public StorageConfig(String name, boolean cache) {
        this.name = name;
        this.cache = cache;
    }

    @Override
    public String toString() {
        return name;
    }
}
