// Stand-in for the DD resource-delivery SDK (com.meituan.met.mercury.load.core): loader of one business's bundles.
// A load asks the delivery server at the URL the debug env switch gives https://dd.example for the bundle
// (GET <server>/<business>/<bundle>) and keeps what it delivers under <cache>/dd/<business>/<bundle>; a bundle the
// server does not deliver, or a server that cannot be reached, fails the load.
package com.meituan.met.mercury.load.core;

import android.content.Context;

import com.meituan.android.singleton.ContextSingleton;
import com.sankuai.meituan.switchtestenv.EnvManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class d {
    public static final String SERVER = "https://dd.example";
    private final String business;
    private volatile String deviceId;

    d(String business) {
        this.business = business;
    }

    /** Sets the device id sent with requests. */
    public void w(String deviceId) {
        this.deviceId = deviceId;
    }

    /** Loads a bundle from the delivery server; the callback is told when it is answered. */
    public void s(String bundleName, DDLoadStrategy strategy, k callback) {
        if (callback == null) {
            return;
        }
        Context context = ContextSingleton.getInstance();
        try {
            URL url = new URL(EnvManager.getTestUrl(context, SERVER) + "/" + business + "/" + bundleName
                    + "?deviceId=" + URLEncoder.encode(String.valueOf(deviceId), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                throw new Exception("DD bundle " + business + "/" + bundleName + " not delivered");
            }
            File file = new File(context.getCacheDir(), "dd/" + business + "/" + bundleName);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            callback.onSuccess(new DDResource(bundleName, file.getAbsolutePath()));
        } catch (Exception e) {
            callback.onFail(e);
        }
    }
}
