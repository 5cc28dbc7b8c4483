/*
 * Sums background traffic per URL for records whose type is 1000. The URL is cut down to scheme,
 * host and path, and the record key is used instead when the record has no URL. setEnabled
 * registers the trace with TrafficDispatcher so records reach onTrafficRecord, which hands the
 * chosen key to recordTraffic. recordTraffic keeps a TrafficStats per key, using
 * WebviewTrafficStats for "mtWebview" records so that the referer is tracked too. saveData
 * serializes the whole map with Gson into a per-process storage channel. clearData empties the map
 * and, once a save has created the storage handle, also that channel.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.traffic.TrafficDispatcher;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.common.utils.ProcessUtils;

import java.net.URI;
import java.util.concurrent.ConcurrentHashMap;

public class UrlDetailTrace extends TrafficTrace {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CIPStorageCenter storage;
    /**
     * Per-URL stats, filled by recordTraffic and read in full by saveData. The first record for a
     * key decides whether its value is a plain TrafficStats or a WebviewTrafficStats.
     */
    public ConcurrentHashMap<String, TrafficStats> trafficByUrl;
    public Gson gson;

    public UrlDetailTrace() {
        super("bgURIDetailSummary");
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3034243)) {
            this.trafficByUrl = new ConcurrentHashMap<>();
            this.gson = new Gson();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3034243);
    }

    @Override // com.meituan.metrics.traffic.TrafficTrace
    public void onTrafficRecord(TrafficRecord trafficRecord, int type) {
        if (!PatchProxy.isSupport(new Object[]{trafficRecord, new Integer(type)}, this, changeQuickRedirect, 12266743)) {
            if (isEnabled()) {
                // All other record types are ignored, even while the trace is enabled.
                if (type != 1000) {
                    return;
                }
                if (!TextUtils.isEmpty(trafficRecord.getUrl())) {
                    try {
                        // Traffic is grouped by scheme, host and path, without the query
                        URI uri = new URI(trafficRecord.getUrl());
                        recordTraffic(uri.getScheme() + "://" + uri.getHost() + uri.getPath(), trafficRecord);
                    } catch (Throwable th) {
                        Logger.getInstance().error(getName(), th);
                    }
                } else {
                    // Without a URL the record's key is used as is. Records with neither a URL nor
                    // a key are not counted.
                    String key = trafficRecord.getKey();
                    if (!TextUtils.isEmpty(key)) {
                        recordTraffic(key, trafficRecord);
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{trafficRecord, new Integer(type)}, this, changeQuickRedirect, 12266743);
        }
    }

    @Override // com.meituan.metrics.traffic.TrafficTrace
    public void setEnabled(boolean z) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 1190918)) {
            super.setEnabled(z);
            // Registration with the dispatcher is what makes onTrafficRecord start or stop
            // receiving records.
            if (z) {
                TrafficDispatcher.getInstance().register(this);
            } else {
                TrafficDispatcher.getInstance().unregister(this);
            }
            Logger.getInstance().log("bg_traffic_log", "BgURLDetailTrafficTrace: enable: " + z);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 1190918);
    }

    @Override // com.meituan.metrics.traffic.TrafficTrace
    public void clearData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4420262)) {
            Logger.getInstance().log("bg_traffic_log", "BgURLDetailTrafficTrace: 删除数据");
            this.trafficByUrl.clear();
            // storage is null until saveData has run, so before the first save only the in-memory
            // map is cleared.
            CIPStorageCenter cIPStorageCenter = this.storage;
            if (cIPStorageCenter != null) {
                cIPStorageCenter.removeChannelObject();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4420262);
        }
    }

    @Override // com.meituan.metrics.traffic.TrafficTrace
    public void saveData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16388981)) {
            // The channel name is the same one MtLiveSummaryTrace builds, so both traces in a
            // process share a channel under different keys.
            String str = "bg_traffic_channel_" + ProcessUtils.getCurrentProcessName(ContextProvider.getInstance().getContext());
            this.storage = CIPStorageCenter.instance(ContextProvider.getInstance().getContext(), str, 2);
            // The whole map is written on every save, replacing the earlier "url_bg_traffic"
            // value.
            String json = this.gson.toJson(this.trafficByUrl);
            this.storage.setString("url_bg_traffic", json);
            Logger.getInstance().log("bg_traffic_log", "BgURLDetailTrafficTrace: " + json);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16388981);
    }

    public void recordTraffic(String str, TrafficRecord trafficRecord) {
        if (!PatchProxy.isSupport(new Object[]{str, trafficRecord}, this, changeQuickRedirect, 3634923)) {
            // The enabled check is repeated here because recordTraffic is public and can be called
            // outside onTrafficRecord.
            if (isEnabled()) {
                // Wi-Fi state is read when the record arrives, so each record is attributed to the
                // network active at that moment.
                boolean isWifi = NetworkUtils.isWifi(MetricsManager.getInstance().getContext());
                if (this.trafficByUrl.containsKey(str)) {
                    TrafficStats trafficStats = this.trafficByUrl.get(str);
                    // Later records follow the stats type created for the first record of the key.
                    // A non-WebView record added to a WebView entry still goes through
                    // addWithReferer.
                    if (trafficStats instanceof WebviewTrafficStats) {
                        ((WebviewTrafficStats) trafficStats).addWithReferer(trafficRecord.rxBytes, trafficRecord.txBytes, isWifi, trafficRecord.getMTWebviewReferer(), Boolean.TRUE);
                    } else {
                        trafficStats.add(trafficRecord.rxBytes, trafficRecord.txBytes, isWifi, true);
                    }
                } else {
                    // Records with no detail, or with a source other than "mtWebview", get a plain
                    // TrafficStats. Only "mtWebview" records carry the referer into a
                    // WebviewTrafficStats.
                    TrafficStats trafficStats2 = (trafficRecord.getDetail() == null || !TextUtils.equals(trafficRecord.getDetail().source, "mtWebview")) ? new TrafficStats(trafficRecord.rxBytes, trafficRecord.txBytes, isWifi, true) : new WebviewTrafficStats(trafficRecord.rxBytes, trafficRecord.txBytes, isWifi, trafficRecord.getMTWebviewReferer(), true);
                    this.trafficByUrl.put(str, trafficStats2);
                }
                Logger.getInstance().log("bg_traffic_log", "BgURLDetailTrafficTrace: " + trafficRecord.toString());
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{str, trafficRecord}, this, changeQuickRedirect, 3634923);
        }
    }

    @Override // com.meituan.metrics.traffic.TrafficTrace
    public boolean isEnabled() {
        // Unless patched, this returns the parent flag that setEnabled sets.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13222294) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13222294)).booleanValue() : super.isEnabled();
    }
}
