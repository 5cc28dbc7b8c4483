/*
 * Sums the background traffic of "mtlive" records seen while the device is not on Wi-Fi, keyed by
 * each record's TrafficBgRecord. setEnabled registers the trace with TrafficDispatcher, which then
 * feeds records to onTrafficRecord; disabling unregisters it. saveData writes the totals as a JSON
 * array into a storage channel named after the current process. clearData empties the in-memory
 * map and that channel. The storage handle is only created by saveData, so a clearData call made
 * before any save clears memory alone.
 */
package com.meituan.metrics.traffic.trace;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.helpers.PageTracker;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.traffic.TrafficDispatcher;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.common.utils.ProcessUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MtLiveSummaryTrace extends TrafficTrace {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CIPStorageCenter storage;
    /**
     * Running tx+rx byte totals per background record key. The map is filled by onTrafficRecord
     * and read by saveData.
     */
    public ConcurrentHashMap<TrafficRecord.TrafficBgRecord, Long> trafficByKey;

    public MtLiveSummaryTrace() {
        super("bgMtLiveSummary");
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7488884)) {
            // The map exists only when the unpatched constructor body runs; every other method
            // relies on it being non-null.
            this.trafficByKey = new ConcurrentHashMap<>();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7488884);
        }
    }

    @Override
    public void onTrafficRecord(TrafficRecord trafficRecord, int type) {
        if (PatchProxy.isSupport(new Object[]{trafficRecord, new Integer(type)}, this, changeQuickRedirect, 11193853)) {
            PatchProxy.accessDispatch(new Object[]{trafficRecord, new Integer(type)}, this, changeQuickRedirect, 11193853);
            return;
        }
        // This check also guards against records that arrive after disabling but before the
        // dispatcher stops delivering.
        if (!isEnabled()) {
            return;
        }
        if (trafficRecord != null && trafficRecord.getTrafficBgRecord() != null && trafficRecord.getDetail() != null) {
            // Only background mobile traffic of the live business is summed up
            if (TextUtils.equals("mtlive", trafficRecord.getDetail().source)
                    && !NetworkUtils.isWifi(MetricsManager.getInstance().getContext())) {
                TrafficRecord.TrafficBgRecord trafficBgRecord = trafficRecord.getTrafficBgRecord();
                String pageName = PageTracker.getInstance().getCurrentPage();
                // The current page is copied into the record before the record is used as a map
                // key, so the stored key carries the page. A page name the record already has is
                // kept.
                if (TextUtils.isEmpty(trafficBgRecord.pageName) && !TextUtils.isEmpty(pageName)) {
                    trafficBgRecord.pageName = pageName;
                }
                // For example, txBytes 100 and rxBytes 400 give 500. If 1000 is already stored for
                // this key, the new total is 1500.
                long j = trafficBgRecord.txBytes + trafficBgRecord.rxBytes;
                if (this.trafficByKey.containsKey(trafficBgRecord)) {
                    Long l2 = this.trafficByKey.get(trafficBgRecord);
                    // If get returns null despite containsKey, the bytes of this record are not
                    // counted.
                    if (l2 != null) {
                        this.trafficByKey.put(trafficBgRecord, Long.valueOf(j + l2.longValue()));
                    }
                } else {
                    this.trafficByKey.put(trafficBgRecord, Long.valueOf(j));
                }
                Logger.getInstance().log("bg_traffic_log", "BgMtLiveSummaryTrafficTrace: " + trafficBgRecord.toString());
            }
        }
    }

    @Override
    public void setEnabled(boolean z) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 4157387)) {
            super.setEnabled(z);
            // Registration with the dispatcher is what makes onTrafficRecord start or stop
            // receiving records.
            if (z) {
                TrafficDispatcher.getInstance().register(this);
            } else {
                TrafficDispatcher.getInstance().unregister(this);
            }
            Logger.getInstance().log("bg_traffic_log", "BgMtLiveSummaryTrafficTrace: enable: " + z);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 4157387);
    }

    @Override
    public void clearData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2756356)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2756356);
            return;
        }
        this.trafficByKey.clear();
        // storage stays null until saveData has run at least once, and in that case no persisted
        // channel is removed.
        CIPStorageCenter cIPStorageCenter = this.storage;
        if (cIPStorageCenter != null) {
            cIPStorageCenter.removeChannelObject();
        }
        Logger.getInstance().log("bg_traffic_log", "BgMtLiveSummaryTrafficTrace:  删除数据");
    }

    @Override
    public void saveData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15394779)) {
            Context context = ContextProvider.getInstance().getContext();
            // Each process writes to its own channel, so traffic from different processes is kept
            // apart.
            String str = "bg_traffic_channel_" + ProcessUtils.getCurrentProcessName(context);
            this.storage = CIPStorageCenter.instance(context, str, 2);
            JSONArray jSONArray = new JSONArray();
            long j = 0;
            for (Map.Entry<TrafficRecord.TrafficBgRecord, Long> next : this.trafficByKey.entrySet()) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("business", next.getKey().business);
                    jSONObject.put("channel", next.getKey().channel);
                    jSONObject.put("page_name", next.getKey().pageName);
                    jSONObject.put("url", next.getKey().url);
                    jSONObject.put("bg_mobile", next.getValue());
                    // customMap becomes a nested JSON object. If any put throws JSONException,
                    // that entry is skipped and its bytes are left out of the logged total.
                    jSONObject.put("custom_map", new JSONObject(next.getKey().customMap));
                    jSONArray.put(jSONObject);
                    // j only sums the entries that were serialized, and it is used for the log
                    // alone.
                    j += next.getValue().longValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Each save replaces the whole stored array with the current snapshot of the map
            // rather than appending to it.
            this.storage.setString("mt_live_bg_traffic", jSONArray.toString());
            Logger.getInstance().log("bg_traffic_log", "BgMtLiveSummaryTrafficTrace: channel: " + str + "总流量: " + j);
            Logger.getInstance().log("bg_traffic_log", "BgMtLiveSummaryTrafficTrace: 保存的数据: " + jSONArray.toString());
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15394779);
    }
}
