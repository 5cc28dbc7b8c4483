// Stand-in for the app-upgrade SDK (com.meituan.android.upgrade): a check asks the update server (UpgradeServer here)
// for a version newer than the running app, at the debug build's test-environment URL for SERVER_URL; where that
// setting points nowhere, there is no update server here and the check ends in a.b() with "no update server". A
// version handed in is offered only when newer than the running app.
package com.meituan.android.upgrade;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.uptodate.model.VersionInfo;
import com.sankuai.meituan.switchtestenv.EnvManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpgradeManager {
    public static final int NO_SERVER = -1;
    public static final int NOT_INITIALIZED = -2;
    public static final int NO_NEWER_VERSION = -3;
    /** The update server's production address, which the env switch maps to a reachable one. */
    public static final String SERVER_URL = "https://appupgrade.example";

    private static final UpgradeManager INSTANCE = new UpgradeManager();
    private volatile b config;

    public static UpgradeManager J() {
        return INSTANCE;
    }

    /** Init with the app's upgrade config. */
    public void W(Context ctx, b cfg) {
        config = cfg;
    }

    /** Use the test environment. */
    public void r0(boolean test) {
    }

    /** Checks for a newer version; the answer goes to callback on the main thread. */
    public void C(boolean manual, boolean showDialog, a callback) {
        if (callback == null) {
            return;
        }
        b cfg = config;
        if (cfg == null) {
            callback.b(new d(NOT_INITIALIZED, "upgrade not initialized"));
            return;
        }
        String base = EnvManager.getTestUrl(com.meituan.android.singleton.c.b(), SERVER_URL);
        if (SERVER_URL.equals(base)) {
            callback.b(new d(NO_SERVER, "no update server"));
            return;
        }
        String url = Uri.parse(base + UpgradeServer.CHECK_PATH).buildUpon()
                .appendQueryParameter("app", cfg.e())
                .appendQueryParameter("versionCode", String.valueOf(cfg.p()))
                .appendQueryParameter("channel", cfg.b())
                .appendQueryParameter("uuid", cfg.o())
                .build().toString();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable answer;
            try {
                JSONObject json = new JSONObject(get(url));
                JSONObject data = json.optJSONObject("data");
                if (json.optInt("code", -1) != 0) {
                    answer = () -> callback.b(new d(json.optInt("code", -1), json.optString("msg")));
                } else if (data == null) {
                    answer = () -> callback.b(new d(NO_NEWER_VERSION, "no newer version"));
                } else {
                    VersionInfo info = new VersionInfo();
                    info.currentVersion = data.getLong("versionCode");
                    info.versionName = data.optString("versionName");
                    answer = () -> callback.a(info, showDialog);
                }
            } catch (Exception e) {
                answer = () -> callback.b(new d(NO_SERVER, String.valueOf(e)));
            }
            main.post(answer);
        }, "upgrade-check").start();
    }

    /** Whether versionInfo offers a newer version than the running app (the upgrade would then be shown). */
    public boolean y(VersionInfo versionInfo, boolean force) {
        b cfg = config;
        return versionInfo != null && cfg != null && versionInfo.currentVersion > cfg.p();
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
