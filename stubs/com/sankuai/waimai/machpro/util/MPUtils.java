// Stand-in for the MachPro engine's helpers (com.sankuai.waimai.machpro.util): the main-thread handler, dp to px, and
// the text of a render error with the bundles it happened in.
package com.sankuai.waimai.machpro.util;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sankuai.waimai.mach.manager.cache.CacheItem;

import java.util.Map;

public class MPUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN;
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static String formatErrorLog(Throwable error, CacheItem mainBundle, Map<String, CacheItem> subBundles) {
        StringBuilder sb = new StringBuilder();
        if (mainBundle != null) {
            sb.append("main bundle: ").append(mainBundle.getBundleName()).append('@')
                    .append(mainBundle.getBundleVersion()).append('\n');
        }
        if (subBundles != null) {
            for (CacheItem item : subBundles.values()) {
                sb.append("sub bundle: ").append(item.getBundleName()).append('@')
                        .append(item.getBundleVersion()).append('\n');
            }
        }
        sb.append(Log.getStackTraceString(error));
        return sb.toString();
    }
}
