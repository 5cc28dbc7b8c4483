// Stand-in for the dynamic native-library SDK (com.meituan.android.loader.DynLoader): downloads .so files the app does
// not ship. There is no download server here, so no library is ever available and a download reports failure.
package com.meituan.android.loader;

public class DynLoader {

    /** Whether the library has been downloaded (never, here). */
    public static boolean available(String libraryName, int type) {
        return false;
    }

    /** Loads a downloaded library; none is downloaded here. */
    public static boolean load(String libraryName) {
        return false;
    }

    /** Starts the download of the configured libraries; without a server it fails at once. */
    public static void toggleDownload(DynDownloadCallback callback, DynDownloadConfig config, boolean isWifiOnly) {
        if (callback != null) {
            callback.onDynDownloadFailure();
        }
    }
}
