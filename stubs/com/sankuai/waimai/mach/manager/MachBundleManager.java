// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager): loads template bundles; no bundle server is
// reachable and none is bundled, so a bundle is only found once put(). Loads go through a swappable BundleLoader whose
// default serves the put() bundles. Bundle downloads are recorded (bundle, version, source url, result), as the engine's
// download manager lists them.
package com.sankuai.waimai.mach.manager;

import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.manager.cache.CacheItem;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import com.sankuai.waimai.mach.manager_new.BundleLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MachBundleManager {
    /** Error code of a bundle that is not known. */
    public static final int ERROR_NOT_FOUND = 17800;

    private static final MachBundleManager INSTANCE = new MachBundleManager();
    private final ConcurrentHashMap<String, TemplateCacheEntry> bundles = new ConcurrentHashMap<>();
    private final BundleLoader defaultLoader = new BundleLoader() {
        @Override
        public void loadWithCallbackDefault(String bundleId, String assetsBase, String assetsInc, String cacheTag,
                BundleLoadCallback callback) {
            TemplateCacheEntry entry = getCache(bundleId, assetsBase, assetsInc, cacheTag);
            if (callback == null) {
                return;
            }
            if (entry != null) {
                callback.onSuccess(entry);
            } else {
                callback.onFailure(new CacheException(ERROR_NOT_FOUND));
            }
        }

        @Override
        public List<BundleInfo> listBundles() {
            return getAllBundleInfos();
        }

        @Override
        public TemplateCacheEntry getCache(String name, String dataFolderName, String bundleDownloadPath,
                String cacheTag) {
            return name == null ? null : bundles.get(name);
        }
    };
    private volatile BundleLoader bundleLoader = defaultLoader;
    private volatile int timeout = 5000;
    private final List<DownloadRecord> downloads = new CopyOnWriteArrayList<>();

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

    /** Records one bundle download as it ended. */
    public void recordDownload(String name, String version, String url, boolean success) {
        downloads.add(new DownloadRecord(name, version, url, success, System.currentTimeMillis()));
    }

    /** The recorded downloads, oldest first. */
    public List<DownloadRecord> getDownloadRecords() {
        return new ArrayList<>(downloads);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public BundleLoader getBundleLoader() {
        return bundleLoader;
    }

    public void setBundleLoader(BundleLoader loader) {
        this.bundleLoader = loader != null ? loader : defaultLoader;
    }

    /**
     * Every known bundle; a MachPro bundle is one whose folder holds a MachPro script: the compiled bundle.qbc, or the
     * page.json that MPInstance runs in its place.
     */
    public List<BundleInfo> getAllBundleInfos() {
        List<BundleInfo> infos = new ArrayList<>();
        for (Map.Entry<String, TemplateCacheEntry> e : bundles.entrySet()) {
            String name = e.getValue().getBundleName() != null ? e.getValue().getBundleName() : e.getKey();
            String path = e.getValue().getBundlePath();
            boolean machPro = path != null && (new File(path, "bundle.qbc").isFile() || new File(path, "page.json").isFile());
            infos.add(new BundleInfo(name, e.getKey(), machPro));
        }
        return infos;
    }

    /** The version of the known bundle, "" when it is not known. */
    public String getBundleVersion(String bundleName) {
        TemplateCacheEntry entry = bundleName == null ? null : bundles.get(bundleName);
        return entry == null || entry.getBundleVersion() == null ? "" : entry.getBundleVersion();
    }

    public void asyncLoadMachProBundle(String bundleName, int timeout, BundleLoadCallback callback) {
        bundleLoader.loadWithCallbackDefault(bundleName, null, null, null, callback);
    }

    public void asyncLoadMachProSubBundle(String bundleName, int timeout, BundleLoadCallback callback,
            String mainBundleName, String mainBundleVersion) {
        bundleLoader.loadWithCallbackDefault(bundleName, null, null, null, callback);
    }

    public interface BundleLoadCallback {
        void onSuccess(CacheItem item);

        void onFailure(CacheException exception);
    }

    /** One bundle download: the bundle and version, the url it came from, whether it was installed, and when. */
    public static class DownloadRecord {
        public final String name;
        public final String version;
        public final String url;
        public final boolean success;
        public final long time;

        DownloadRecord(String name, String version, String url, boolean success, long time) {
            this.name = name;
            this.version = version;
            this.url = url;
            this.success = success;
            this.time = time;
        }
    }
}
