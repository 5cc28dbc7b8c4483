// Stand-in for the DD resource-delivery SDK (com.meituan.met.mercury.load.core): loader of one business's bundles.
// There is no delivery server: a bundle is found only when it was placed under <cache>/dd/<business>/<bundle>
// beforehand, otherwise the load fails (NET_ONLY loads always fail).
package com.meituan.met.mercury.load.core;

import java.io.File;

public class d {
    private final String business;
    private final File dir;
    private volatile String deviceId;

    d(String business, File dir) {
        this.business = business;
        this.dir = dir;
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
        File file = dir == null ? null : new File(dir, bundleName);
        if (strategy != DDLoadStrategy.NET_ONLY && file != null && file.isFile()) {
            callback.onSuccess(new DDResource(bundleName, file.getAbsolutePath()));
        } else {
            callback.onFail(new Exception("DD bundle " + business + "/" + bundleName + " unavailable: no delivery server"));
        }
    }
}
