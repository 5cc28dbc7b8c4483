// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager_new): gives the bundles known on the device,
// which are those MachBundleManager knows.
package com.sankuai.waimai.mach.manager_new;

import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;

import java.util.List;

public class BundleManager {
    private static final BundleManager INSTANCE = new BundleManager();
    private final BundleProvider provider = new BundleProvider();

    public static BundleManager getInstance() {
        return INSTANCE;
    }

    public BundleProvider getBundleProvider() {
        return provider;
    }

    public static class BundleProvider {
        public BundleData getBundleData() {
            return new BundleData(MachBundleManager.getInstance().getAllBundleInfos());
        }
    }

    public static class BundleData {
        private final List<BundleInfo> localBundle;

        BundleData(List<BundleInfo> localBundle) {
            this.localBundle = localBundle;
        }

        public List<BundleInfo> getLocalBundle() {
            return localBundle;
        }
    }
}
