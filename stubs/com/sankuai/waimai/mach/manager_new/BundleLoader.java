// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager_new): loads template bundles for
// MachBundleManager; a loader can be swapped in (the debug assistant's local-server mode does).
package com.sankuai.waimai.mach.manager_new;

import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;

import java.util.List;

public interface BundleLoader {

    void loadWithCallbackDefault(String bundleId, String assetsBase, String assetsInc, String cacheTag,
            MachBundleManager.BundleLoadCallback callback);

    List<BundleInfo> listBundles();

    TemplateCacheEntry getCache(String name, String dataFolderName, String bundleDownloadPath, String cacheTag);
}
