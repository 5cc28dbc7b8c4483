// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.container): the fragment of a MachPro page named by the
// "bundle_name" argument. The bundle is loaded through MachBundleManager and rendered by a page instance; with the
// mach_pro/display_tag setting on (the default) the page carries the debug assistant's floating tag.
package com.sankuai.waimai.machpro.container;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.MachPrefs;
import com.sankuai.waimai.mach.assistant.playground.MPToolsHelper;
import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.cache.BundleInfo;
import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.manager.cache.CacheItem;
import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.instance.MPInstance;
import com.sankuai.waimai.machpro.util.MPLog;

public class MPContainerFragment extends MPFragment {
    public MPInstance instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout root = new FrameLayout(inflater.getContext());
        final FrameLayout page = new FrameLayout(inflater.getContext());
        root.addView(page);
        final String bundleName = getArguments() == null ? null : getArguments().getString("bundle_name");
        if (MachPrefs.getBoolean(inflater.getContext(), "mach_pro", "display_tag", true)) {
            root.addView(new MPToolsHelper(this, bundleName).getTagView(inflater.getContext(), bundleName),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        MachBundleManager.getInstance().asyncLoadMachProBundle(bundleName, 5000,
                new MachBundleManager.BundleLoadCallback() {
                    @Override
                    public void onSuccess(@NonNull CacheItem item) {
                        mainBundle = new BundleInfo(item.getBundleName(), item.getBundleVersion());
                        if (getActivity() != null) {
                            instance = new MPInstance(getActivity());
                            instance.setContainerView(page);
                            instance.render(item, new MachMap());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull CacheException exception) {
                        MPLog.error("MachPro bundle " + bundleName + " not loaded: " + exception.getErrorMsg());
                    }
                });
        return root;
    }
}
