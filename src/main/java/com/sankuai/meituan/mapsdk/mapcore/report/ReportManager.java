/*
 * Sends each ReportBundle to as many as three sinks: the log part to Logan, the event part to a
 * Statistics channel and the metrics part to an m upload. It then passes the bundle's JSON to an
 * optional listener. A static flag, set by getInstance from whether Statistics can be called,
 * gates both reporting and listener registration, so getInstance must run before either.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.monitor.impl.m;
import com.dianping.networklog.Logan;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.MapContext;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapPreferences;
import com.sankuai.meituan.mapsdk.mapcore.utils.AppUtils;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;

import java.util.Collections;
import java.util.Map;

public class ReportManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This flag stays false until getInstance runs, so an instance made directly through the
     * public constructor reports nothing.
     */
    public static boolean initialized = false;

    // >>>>>>>>>>>>>>>>>> Singleton
    public static ReportManager getInstance() {
        // The probe runs on every call, so the flag reflects the latest check. An Error such as a
        // missing class clears the flag instead of crashing, and the same instance is returned
        // either way.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3487904)) {
            return (ReportManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3487904);
        }
        // Probe whether the statistics library is present
        try {
            Statistics.isInitialized();
            initialized = true;
        } catch (Error e) {
            initialized = false;
        }
        MapLogger.logInfo("\u7075\u7280\u96c6\u6210:" + initialized);
        return Holder.getInstance();
    }

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JVM creates this only when Holder is first used, which makes creation lazy and
         * thread-safe without locking.
         */
        public static final ReportManager instance = new ReportManager();

        public static ReportManager getInstance() {
            return instance;
        }
    }

    public ReportManager() {
    }
    // <<<<<<<<<<<<<<<<<< Singleton


    public void report(ReportBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 14707660)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 14707660);
            return;
        }
        reportWithTag("", bundle);
    }

    public void reportWithTag(String tag, ReportBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{tag, bundle}, this, changeQuickRedirect, 4703845)) {
            PatchProxy.accessDispatch(new Object[]{tag, bundle}, this, changeQuickRedirect, 4703845);
            return;
        }
        if (!initialized) {
            return;
        }
        if (bundle == null) {
            return;
        }
        // The steps run in the order event, log, metrics, listener. An exception in one step skips
        // the later steps; it is printed and not rethrown.
        try {
            reportEvent(tag, bundle);
            logEntry(bundle);
            reportMetrics(bundle);
            if (listener != null) {
                // The listener receives null if the bundle's own serialization fails.
                listener.report(bundle.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void logEntry(@NonNull ReportBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 16480269)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 16480269);
            return;
        }
        LoganReport logan = bundle.logan;
        if (logan == null) {
            return;
        }
        // A bundle is skipped only when the name is empty and the message is null. Name "gps" with
        // a null message still logs "[map][gps]null".
        if (TextUtils.isEmpty(logan.name) && logan.msg == null) {
            return;
        }
        Logan.w("[map][" + logan.name + "]" + logan.msg, 3);
    }

    public final void reportEvent(String tag, @NonNull ReportBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{tag, bundle}, this, changeQuickRedirect, 11589786)) {
            PatchProxy.accessDispatch(new Object[]{tag, bundle}, this, changeQuickRedirect, 11589786);
            return;
        }
        OceanEvent ocean = bundle.ocean;
        if (ocean == null) {
            return;
        }
        // All three ids are required; if any is empty, the event is dropped without notice.
        if (TextUtils.isEmpty(ocean.channelId) || TextUtils.isEmpty(ocean.pageId) || TextUtils.isEmpty(ocean.eventId)) {
            return;
        }
        // Even when the class is present, the event is dropped while Statistics reports that it is
        // not initialized.
        if (Statistics.isInitialized()) {
            Statistics.getChannel(ocean.channelId).sendExposure(tag, ocean.eventId, ocean.extras, ocean.pageId);
        }
    }

    public final void reportMetrics(@NonNull ReportBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 14969726)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 14969726);
            return;
        }
        RaptorMetrics metrics = bundle.raptor;
        if (metrics == null) {
            return;
        }
        if (metrics.values == null || metrics.values.isEmpty()) {
            return;
        }
        Context context = MapContext.getContext();
        int appId = MapPreferences.getInstance().getAppId();
        String mapKey = AppUtils.getAppKey(context);
        // A missing key becomes "0", so appId 12 with no key gives mapID "12_0".
        if (TextUtils.isEmpty(mapKey)) {
            mapKey = "0";
        }
        m metricsReport = new m(414, context);
        metricsReport.addTags("platform", "1")
                .addTags("mapVersion", "3.1116.9")
                .addTags("mapID", appId + "_" + mapKey)
                .addTags("appID", String.valueOf(appId))
                .addTags("mapKey", mapKey);

        // Caller tags are added after the fixed tags and may reuse their names.
        if (metrics.tags != null && !metrics.tags.isEmpty()) {
            for (String key : metrics.tags.keySet()) {
                metricsReport.addTags(key, metrics.tags.get(key));
            }
        }

        // Each value goes to E under its own name as a one-element list, and D is called once
        // after all values are added.
        for (String key : metrics.values.keySet()) {
            metricsReport.E(key, Collections.singletonList(metrics.values.get(key)));
        }
        metricsReport.D();
    }

    // 数据上报回调
    // >>>>>>>>>>>>>>>>>>
    public ReportListener listener;

    public void setListener(ReportListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 3984478)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 3984478);
            return;
        }
        // A listener offered while the flag is false is ignored, and any earlier listener stays in
        // place.
        if (initialized) {
            this.listener = listener;
        }
    }
    // <<<<<<<<<<<<<<<<<<
}
