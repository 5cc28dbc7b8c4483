/*
 * Resolves the page's bundle name from the URI with MRNRouter, looks the bundle up through
 * MRNBundleManager, and reports whether it is ready to the callback on the calling thread.
 */
package com.sankuai.waimai.reactnative.preload;

import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.mrn.common.MRNAppContext;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNBundleUtils;
import com.meituan.android.mrn.router.MRNRouter;
import com.sankuai.waimai.platform.preload.PreloadCallback;
import com.sankuai.waimai.platform.preload.PreloadRunnable;

/**
 * Static preload of an MRN page: makes sure the page's bundle is installed and ready. Succeeds with
 * the bundle's path, fails with the bundle's name when it is not ready.
 */
public class MRNStaticPreload implements PreloadRunnable<String> {
    @Override
    public void run(Bundle bundle, Uri uri, PreloadCallback<String> callback) {
        MRNRouter router = new MRNRouter(uri);
        String bundleName = router.getBundleName();
        MRNBundle mrnBundle = MRNBundleManager.createInstance(MRNAppContext.getContext()).getBundle(bundleName);
        // Exactly one callback method is called per run: onSuccess with the bundle path when the
        // bundle is ready, otherwise onFailure with the bundle name.
        if (MRNBundleUtils.isBundleReady(mrnBundle)) {
            callback.onSuccess(mrnBundle.getBundlePath());
        } else {
            callback.onFailure(bundleName);
        }
    }
}
