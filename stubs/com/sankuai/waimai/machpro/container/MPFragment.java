// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.container): a fragment showing a MachPro page; the main
// bundle and the sub bundles it loaded.
package com.sankuai.waimai.machpro.container;

import android.support.v4.app.Fragment;

import com.sankuai.waimai.mach.manager.cache.BundleInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class MPFragment extends Fragment {
    protected BundleInfo mainBundle;
    protected final Map<String, BundleInfo> subBundles = new LinkedHashMap<>();

    /** The loaded main bundle, or null before it loaded. */
    public BundleInfo getMainBundle() {
        return mainBundle;
    }

    public Map<String, BundleInfo> getSubBundles() {
        return subBundles;
    }
}
