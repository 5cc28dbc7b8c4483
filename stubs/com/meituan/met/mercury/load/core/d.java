// Stand-in for the DD resource-delivery SDK (com.meituan.met.mercury.load.core): loader of one business's bundles.
// The delivery server's replacement holds the bundles placed under <cache>/dd/<business>/<bundle>: a load of any strategy
// finds a bundle placed there, otherwise it fails.
package com.meituan.met.mercury.load.core;

import android.content.Context;

import com.meituan.android.singleton.ContextSingleton;

import java.io.File;

public class d {
    private final String business;
    private volatile String deviceId;

    d(String business) {
        this.business = business;
    }

    /** Sets the device id sent with requests. */
    public void w(String deviceId) {
        this.deviceId = deviceId;
    }

    /** Loads a bundle; the callback is told at once. */
    public void s(String bundleName, DDLoadStrategy strategy, k callback) {
        if (callback == null) {
            return;
        }
        // the bundles live under the app's cache dir
        Context context = ContextSingleton.getInstance();
        File file = context == null ? null : new File(context.getCacheDir(), "dd/" + business + "/" + bundleName);
        if (file != null && file.isFile()) {
            callback.onSuccess(new DDResource(bundleName, file.getAbsolutePath()));
        } else {
            callback.onFail(new Exception("DD bundle " + business + "/" + bundleName + " not delivered"));
        }
    }
}
