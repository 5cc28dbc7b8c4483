// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.container): the fragment of a MachPro page named by the
// "bundle_name" argument. The bundle is loaded through MachBundleManager; there is no MachPro renderer here, so the
// page stays empty.
package com.sankuai.waimai.machpro.container;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.cache.BundleInfo;
import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.manager.cache.CacheItem;
import com.sankuai.waimai.machpro.util.MPLog;

public class MPContainerFragment extends MPFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        final String bundleName = getArguments() == null ? null : getArguments().getString("bundle_name");
        MachBundleManager.getInstance().asyncLoadMachProBundle(bundleName, 5000,
                new MachBundleManager.BundleLoadCallback() {
                    @Override
                    public void onSuccess(@NonNull CacheItem item) {
                        mainBundle = new BundleInfo(item.getBundleName(), item.getBundleVersion());
                    }

                    @Override
                    public void onFailure(@NonNull CacheException exception) {
                        MPLog.error("MachPro bundle " + bundleName + " not loaded: " + exception.getErrorMsg());
                    }
                });
        return root;
    }
}
