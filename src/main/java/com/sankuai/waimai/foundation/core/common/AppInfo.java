/*
 * Loads host app facts once from the PackageManager into an instance that getInstance caches, then
 * serves them through getters. Fields start as empty strings and zero flags, so a failed or
 * skipped load still returns non-null strings. Only getCityId reads live state, from the city
 * controller.
 */
package com.sankuai.waimai.foundation.core.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.android.singleton.CityControllerSingleton;

/**
 * Facts about the host app, read once from its package: version name and code, label, package
 * name (used as scheme), flags, and the "channel", "source", "tag" and "app_secret" meta-data
 * entries of the manifest ("" when absent). The city id is read live.
 */
public class AppInfo {
    public static volatile AppInfo instance;

    public String channel = "";
    public String version = "";
    public String appName = "";
    public String appSecret = "";
    public String build = "";
    public String scheme = "";
    public String source = "";
    public String tag = "";
    public int flags;

    /**
     * A caller that keeps the result of a call made without a context keeps empty values; only
     * later calls see the loaded instance.
     */
    public static AppInfo getInstance() {
        if (instance == null) {
            Context context = AppContextProvider.getContext();
            if (context == null) {
                // Not cached: the values are read once a context is known.
                return new AppInfo();
            }
            // Double-checked locking: the volatile instance is published only after load finishes,
            // so other threads never see half-filled fields.
            synchronized (AppInfo.class) {
                if (instance == null) {
                    AppInfo info = new AppInfo();
                    info.load(context);
                    instance = info;
                }
            }
        }
        return instance;
    }

    public void load(Context context) {
        if (context == null) {
            return;
        }
        // This is set before the try so the scheme survives a failing package lookup.
        scheme = context.getPackageName();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // A missing version name becomes an empty string rather than null.
            version = packageInfo.versionName != null ? packageInfo.versionName : "";
            // The numeric version code is kept as text in build.
            build = String.valueOf(packageInfo.versionCode);
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            flags = applicationInfo.flags;
            CharSequence label = pm.getApplicationLabel(applicationInfo);
            appName = label != null ? label.toString() : "";
            Bundle meta = applicationInfo.metaData;
            // Without meta-data the four manifest fields stay empty.
            if (meta != null) {
                // Bundle.getString returns the default both for a missing key and for a value that
                // is not a String, such as meta-data the manifest gives as a plain number.
                channel = meta.getString("channel", "");
                source = meta.getString("source", "");
                tag = meta.getString("tag", "");
                appSecret = meta.getString("app_secret", "");
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // Keeps the values read so far.
        }
    }

    public String getChannel() {
        return channel;
    }

    public String getVersion() {
        return version;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getBuild() {
        return build;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The current city id, 0 when none is known.
     */
    public int getCityId() {
        long cityId = CityControllerSingleton.getInstance().getCityId();
        // Non-positive ids become 0: -1 gives 0, and 110 gives 110.
        return cityId > 0 ? (int) cityId : 0;
    }

    public int getFlags() {
        return flags;
    }
}
