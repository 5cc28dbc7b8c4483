// Stand-in for the MachPro engine's performance reports (com.sankuai.waimai.machpro.monitor): there is no metrics
// server here, so reports go to logcat.
package com.sankuai.waimai.machpro.monitor;

import android.util.Log;

import java.util.List;

public class PerformanceMonitor {
    private static final PerformanceMonitor INSTANCE = new PerformanceMonitor();
    private static final String TAG = "MPPerformance";

    public static PerformanceMonitor getInstance() {
        return INSTANCE;
    }

    public void reportDownloadDuration(String bundleName, String bundleVersion, long durationMs) {
        Log.i(TAG, "download " + bundleName + "@" + bundleVersion + " " + durationMs + "ms");
    }

    public void reportBundleDownloaded(String bundleName, String bundleVersion) {
        Log.i(TAG, "downloaded " + bundleName + "@" + bundleVersion);
    }

    public void reportScrollFps(String bundleName, String bundleVersion, List<Double> fps, String pageId) {
        Log.i(TAG, "scroll fps " + bundleName + "@" + bundleVersion + " " + pageId + " " + fps);
    }
}
