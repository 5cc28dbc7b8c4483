/*
 * Loads the native map library once per process through a pluggable loader and reports the
 * outcome. The static load() asks the current loader to load the library and caches the result in
 * loaded. On success it initialises the map SDK and records the load time; on failure it reports a
 * failure status. A failed load is not reported while the loader is still downloading the library.
 */
package com.sankuai.meituan.mapsdk.api.module.loader;

import android.os.SystemClock;

import com.meituan.android.common.sniffer.SnifferReporter;
import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.module.ModuleProviderImpl;
import com.sankuai.meituan.mapsdk.core.MapSdkConstants;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;

import java.util.HashMap;
import java.util.Map;

public abstract class LibraryLoader {
    public static final String LIB_NAME = "mtmap";
    /**
     * Defaults to DEFAULT from the static initialiser; it is read by load() and can be replaced
     * through setLibraryLoader.
     */
    public static volatile LibraryLoader loader;
    public static final LibraryLoader DEFAULT;
    /**
     * Once true, later calls to load() do nothing; after a failure, the next call tries again.
     */
    public static boolean loaded;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the loader implementation during load(); it tells load() to hold back failure reports
     * while a download is in progress.
     */
    public boolean isDownloadingSo;

    public abstract boolean load(String libName);

    public LibraryLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2605191)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2605191);
            return;
        }
        this.isDownloadingSo = false;
    }

    public static synchronized void load() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4368682)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4368682);
            return;
        }
        final long startTimeStamp = SystemClock.elapsedRealtime();
        try {
            // load() is synchronized on the class, so concurrent callers cannot run the loader
            // twice.
            if (!loaded) {
                loaded = loader.load("mtmap");
                InnerInitializer.setSoLoaded(loaded);
                Map<String, String> mapReportTags;
                Map<String, Float> mapReportValues;
                if (loaded) {
                    // The map SDK is initialised only after the library has loaded and before
                    // success is reported.
                    MapInitializer.realInitMapSDK();
                    SnifferReporter.reportSuccess("MD_map",
                            "mt_sdk",
                            MapSdkConstants.SoLoadStatus.soLoadSuccess);
                    // The elapsed time covers the loader call and SDK initialisation, measured
                    // with elapsedRealtime, and is reported only on success.
                    long costTime = SystemClock.elapsedRealtime() - startTimeStamp;
                    mapReportTags = new HashMap<>();
                    mapReportValues = new HashMap<>();
                    mapReportTags.put("status", "1");
                    mapReportValues.put("MTMapEngineLoadTime", (float) costTime);
                    mapReportValues.put("MTMapEngineLoadStatus", 1.0f);
                } else {
                    if (!loader.isDownloadingSo) {
                        SnifferReporter.reportFailure("MD_map",
                                "mt_sdk",
                                MapSdkConstants.SoLoadStatus.soLoadSuccess,
                                "Failed to load native shared library",
                                MapSdkConstants.formatMessage("DynLoader load so failed"));
                    }
                    mapReportTags = new HashMap<>();
                    mapReportValues = new HashMap<>();
                    mapReportTags.put("status", "0");
                    mapReportValues.put("MTMapEngineLoadStatus", 0.0f);
                }
                // While the library is still downloading the result is not final, so nothing is reported
                if (!loader.isDownloadingSo) {
                    MapReport.mapCatReport(mapReportTags, mapReportValues);
                }
            }
        } catch (UnsatisfiedLinkError ex) {
            // An UnsatisfiedLinkError thrown by the loader lands here; unlike the normal failure
            // branch, this one reports even while a download is in progress.
            loaded = false;
            String errorLog = "Failed to load native shared library." + ex.getLocalizedMessage();
            MapLogger.recordLog(errorLog);
            SnifferReporter.reportFailure("MD_map",
                    "mt_sdk",
                    MapSdkConstants.SoLoadStatus.soLoadSuccess,
                    "Failed to load native shared library",
                    MapSdkConstants.formatMessage(ex.getLocalizedMessage()));
            Map<String, String> mapReportTags = new HashMap<>();
            Map<String, Float> mapReportValues = new HashMap<>();
            mapReportTags.put("status", "0");
            mapReportValues.put("MTMapEngineLoadStatus", 0.0f);
            MapReport.mapCatReport(mapReportTags, mapReportValues);
        }
    }

    /**
     * Takes effect only for load() calls made before the library has loaded successfully.
     */
    public static void setLibraryLoader(LibraryLoader loaderImpl) {
        loader = loaderImpl;
    }

    static {
        // Runs on first use of the class, so DEFAULT comes from ModuleProviderImpl unless a loader
        // is set later.
        DEFAULT = new ModuleProviderImpl().createLibraryLoaderProvider().getLibraryLoader();
        loader = DEFAULT;
    }
}
