/*
 * Counts the mobile bytes the app uses while in the background, summed across processes, and sends
 * one ranked report once a byte limit is reached. init checks a sampled remote switch, registers a
 * receiver for "bgTraffic" broadcasts, then on a worker thread restores the saved running total
 * and starts a task that repeats every 32 seconds. On each run the task resets state, takes a
 * first snapshot, or adds the gain between two snapshots to totalBgMobileBytes and saves the
 * total. When the total reaches the limit, a save request is broadcast. After that ordered
 * broadcast finishes, reportBgTraffic merges the URL records and business records of every storage
 * channel, sorts them by bytes and logs them once.
 */
package com.meituan.metrics.traffic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.kitefly.Log;
import com.meituan.metrics.Switchable;
import com.meituan.metrics.net.report.ReportChannelProvider;
import com.meituan.metrics.traffic.trace.DetailBgTrafficTraceReceiver;
import com.meituan.metrics.traffic.trace.MtLiveSummaryTrace;
import com.meituan.metrics.traffic.trace.TraceListener;
import com.meituan.metrics.traffic.trace.TrafficStats;
import com.meituan.metrics.traffic.trace.UrlDetailTrace;
import com.meituan.metrics.util.ProcessLock;
import com.meituan.metrics.util.TrafficSnapshot;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台移动流量监控：后台时每32秒轮询一次系统流量，总流量达到阈值后汇总各进程数据并上报
 */
public class BgMobileTrafficManager implements com.meituan.android.common.metricx.helpers.a.i {
    /**
     * Drawn once per class load, in the range [0, 1). Sampling compares the configured rate
     * against this value, so the decision stays fixed for the life of the process. For example, a
     * rate of 0.3 enables monitoring only when RANDOM_RATE is below 0.3.
     */
    public static final double RANDOM_RATE = Math.random();
    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile BgMobileTrafficManager sInstance;
    public CIPStorageCenter sysTrafficStorage;
    @VisibleForTesting
    public BgTrafficHelper trafficHelper;
    /**
     * Running count of background mobile bytes since the last reset. It is saved under
     * "metrics_bg_sys_traffic" after every update and read back in init, so it carries over a
     * process restart.
     */
    public long totalBgMobileBytes;
    /**
     * Limit in bytes. Without remote config it is 100*1024*1024 = 104,857,600 bytes, read once in
     * init.
     */
    public long totalBgTrafficLimit;
    /**
     * Set once the "enableTrace" broadcast has gone out during the current background stretch, so
     * the broadcast is not repeated on every poll. resetData clears it.
     */
    public volatile boolean traceEnabled;
    /**
     * Set only when init passes the sampling check. a() tests it, so processes that were not
     * sampled never send the foreground broadcast.
     */
    public volatile boolean registered;
    /**
     * Keyed by the fixed names "bgURIDetailSummary" and "bgMtLiveSummary". setBgEnabled, flushAll
     * and resetAll walk the values.
     */
    public ConcurrentHashMap<String, BgTrafficSummary> summaries = new ConcurrentHashMap<>();
    public Context context;
    public Gson gson = new Gson();
    @VisibleForTesting
    public TrafficSnapshot lastSnapshot;
    /**
     * Holds the process lock from ProcessLock.acquire. It is released in the finally block of
     * init's worker once setup and scheduling have run.
     */
    public ProcessLock snapshotHelper;
    //定义map用于存储流量
    public HashMap<String, Long> urlTraffic;
    //按业务信息存储流量
    public HashMap<TrafficRecord.TraceKey, Long> channelTraffic;

    /**
     * Creates the URL merge map and the business merge map. reportBgTraffic empties them after
     * every report instead of replacing them, so they keep collecting between restoreChannels
     * calls.
     */
    public BgMobileTrafficManager() {
        urlTraffic = new HashMap<>();
        channelTraffic = new HashMap<>();
    }

    /**
     * Double-checked locking: the lock is taken only while sInstance is still null, and the second
     * check stops two racing threads from each creating an instance.
     */
    public static BgMobileTrafficManager getInstance() {
        if (sInstance == null) {
            synchronized (BgMobileTrafficManager.class) {
                if (sInstance == null) {
                    sInstance = new BgMobileTrafficManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The callback only writes new config into storage. The return value reads that storage as it
     * is now, so config that arrives later affects only the next init. The result is true only
     * when the switch is true and the rate is above RANDOM_RATE. The default rate of -1.0 can
     * never exceed RANDOM_RATE, so a missing config disables monitoring.
     */
    @VisibleForTesting
    public boolean checkHornEnabled(final Context context) {
        Horn.register("metrics_bg_mobile_traffic_horn", new HornCallback() {
            @Override
            public void onChanged(boolean isExist, String result) {
                applyHornConfig(context, isExist, result);
            }
        });

        // The same store that applyHornConfig writes and loadTrafficLimit reads.
        CIPStorageCenter hornStorage = CIPStorageCenter.instance(context, "metrics_bg_mobile_traffic_horn", 2);

        //控制总开关
        final boolean allSwitch = hornStorage.getBoolean("enable_bg_mobile_traffic", false);
        //采样率
        final double pollSwitch = hornStorage.getDouble("bg_mobile_traffic_rate", -1.0);

        return allSwitch && (pollSwitch > RANDOM_RATE);
    }

    /**
     * When sampling fails it returns at once: no context, storage, receiver or polling is set up
     * and registered stays false.
     */
    public void init(@NonNull final Context context) {
        if (!checkHornEnabled(context)) {
            return;
        }

        this.context = context;
        // Has to be set before the worker calls loadSysTraffic; otherwise that call returns 0 and
        // the saved total is lost.
        sysTrafficStorage = CIPStorageCenter.instance(context, "metrics_bg_sys_traffic");
        totalBgTrafficLimit = loadTrafficLimit(context);
        // Uses this.context, so it has to come after the assignment above.
        registerTraceReceiver();
        // The summaries are added before setBgEnabled runs below, so that call has entries to
        // switch on.
        summaries.put("bgURIDetailSummary", new UrlDetailTrace());
        summaries.put("bgMtLiveSummary", new MtLiveSummaryTrace());

        // When j.f returns true during init, every summary is enabled right away instead of
        // waiting for a later callback.
        if (com.meituan.android.common.metricx.utils.j.f(this.context)) {
            BgMobileTrafficManager.getInstance().setBgEnabled(true);
        }
        com.meituan.android.common.metricx.helpers.a.l().u(BgMobileTrafficManager.this);

        // Setup runs off the caller's thread in a fixed order: lock, helper, restored total, then
        // scheduling. An IOException in any step skips the steps after it, including
        // startPeriodicCalc, so that process never polls.
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    snapshotHelper = ProcessLock.acquire(context);
                    trafficHelper = BgTrafficHelperFactory.create(BgMobileTrafficManager.this.context);
                    totalBgMobileBytes = loadSysTraffic();
                    Logan.w("bg_traffic_log" + "获取到进程锁的进程" + ProcessUtils.getCurrentProcessName() + "totalBgMobileBytes" + totalBgMobileBytes, 3);
                    startPeriodicCalc();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (snapshotHelper != null) {
                        snapshotHelper.release();
                    }
                }
            }
        });

        // Set on the caller's thread right after the task is submitted, possibly before the worker
        // has finished.
        registered = true;
    }

    @VisibleForTesting
    public void applyHornConfig(Context context, boolean isExist, String result) {
        try {
            if (isExist && !TextUtils.isEmpty(result) && context != null) {
                CIPStorageCenter hornStorage = CIPStorageCenter.instance(context, "metrics_bg_mobile_traffic_horn", 2);

                JSONObject hornConfig = new JSONObject(result);
                JSONObject jsonObject = hornConfig.getJSONObject("bg_mobile_traffic_config");
                //是否启用后台流量监控
                boolean bgTrafficEnable = jsonObject.optBoolean("enable_bg_mobile_traffic", false);
                //按设备指定监控采样率
                double pollSwitch = jsonObject.optDouble("bg_mobile_traffic_rate", -1.0);
                //后台总流量阈值
                long fixedAllBgMobile = jsonObject.optLong("bg_mobile_traffic_limit", 100 * 1024 * 1024);

                hornStorage.setBoolean("enable_bg_mobile_traffic", bgTrafficEnable);
                hornStorage.setDouble("bg_mobile_traffic_rate", pollSwitch);
                hornStorage.setLong("bg_mobile_traffic_limit", fixedAllBgMobile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 后台时定期轮询系统流量。
     * 阈值默认100M，可由horn参数调整。
     */
    public final void startPeriodicCalc() {
        // Starts with no initial delay. Each run branches on isBg: a foreground run resets, and a
        // background run below the limit counts traffic.
        TrafficScheduler.INSTANCE.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                boolean isBg = com.meituan.android.common.metricx.utils.j.f(context);
                com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "开始轮训了: isBg", isBg, "totalBgMobileBytes: ", totalBgMobileBytes, " totalBgTrafficLimit: ", totalBgTrafficLimit);
                Logan.w("bg_traffic_log" + "开始轮训了: isBg" + isBg + "totalBgMobileBytes: " + totalBgMobileBytes + " totalBgTrafficLimit: " + totalBgTrafficLimit, 3);

                if (isBg) {
                    //继续前后台切换采集
                    if (totalBgMobileBytes < totalBgTrafficLimit) {
                        com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "处于后台了");
                        Logan.w("bg_traffic_log" + "处于后台 开始轮训计算", 3);
                        if (!traceEnabled) {
                            sendTraceBroadcast("enableTrace");
                            traceEnabled = true;
                        }
                        // The first background run after a reset only records a baseline and
                        // returns. The first difference is therefore taken on the next run, 32
                        // seconds later.
                        if (lastSnapshot == null) {
                            lastSnapshot = new TrafficSnapshot();
                            trafficHelper.readTraffic(lastSnapshot, Boolean.TRUE);
                            return;
                        }
                        updateTraffic(lastSnapshot);
                    }
                } else {
                    // Runs on every foreground poll, so the zero total is written back to storage
                    // each time.
                    resetData();
                    Logan.w("bg_traffic_log" + "处于前台 数据重置", 3);
                }
            }
        }, 0, 32 * 1000, "allProcessBg");
    }

    ////---------------------------------流量统计-----------------------------------------////

    @VisibleForTesting
    public void updateTraffic(TrafficSnapshot lastSnapshot) {
        // Reads a new snapshot and adds the rise in backgroundMobileBytes since lastSnapshot to
        // the running total.
        if (lastSnapshot == null) {
            return;
        }

        com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "轮训系统的开始点流量详情", lastSnapshot);
        Logan.w("bg_traffic_log" + "轮训系统的开始点流量详情" + lastSnapshot.toString(), 3);

        TrafficSnapshot newSnapshot = new TrafficSnapshot();
        // 读取当前流量快照
        trafficHelper.readTraffic(newSnapshot, Boolean.TRUE);

        com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "轮训系统的结束点流量详情", newSnapshot);
        Logan.w("bg_traffic_log" + "轮训系统的开始点流量详情" + newSnapshot.toString(), 3);

        // 最近一个后台间隔内的后台流量
        long diff = newSnapshot.backgroundMobileBytes - lastSnapshot.backgroundMobileBytes;
        com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "轮训系统diff值", diff, " 上一次totalBgMobileBytes", totalBgMobileBytes);
        Logan.w("bg_traffic_log" + "轮训系统diff值" + diff + "上一次totalBgMobileBytes" + totalBgMobileBytes, 3);

        // A drop in the counter is treated as no traffic, so the total never decreases.
        if (diff < 0) {
            diff = 0;
        }
        //外层的统计
        totalBgMobileBytes += diff;
        com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "轮训系统总流量", totalBgMobileBytes);
        Logan.w("bg_traffic_log" + "轮训系统总流量" + totalBgMobileBytes, 3);

        // Example: limit 100 MiB, total 99 MiB, difference 2 MiB, giving 101 MiB and triggering a
        // report. In that case lastSnapshot is left as it was, and the guard in startPeriodicCalc
        // then stops further counting until a reset.
        if (totalBgMobileBytes >= totalBgTrafficLimit) {
            //通知各进程保存并上报数据
            sendSaveAndReport();
            com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "轮训系统总流量", totalBgMobileBytes, "数据上报");
            Logan.w("bg_traffic_log" + "轮训系统总流量达到阈值，数据上报" + "totalBgMobileBytes" + totalBgMobileBytes + "totalBgTrafficLimit" + totalBgTrafficLimit, 3);
        } else {
            this.lastSnapshot = newSnapshot;
        }
        // 保存总流量
        saveTotalBytes(totalBgMobileBytes);
    }

    /**
     * 重置后台流量统计状态
     */
    public final void resetData() {
        // Clears traceEnabled without broadcasting anything. The next background run after a reset
        // therefore sends "enableTrace" again. The summaries are not touched here.
        com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "数据重置: ", traceEnabled);
        Logan.w("bg_traffic_log" + "数据重置" + traceEnabled, 3);

        if (traceEnabled) {
            traceEnabled = false;
        }
        lastSnapshot = null;
        totalBgMobileBytes = 0;
        saveTotalBytes(totalBgMobileBytes);
    }

    /**
     * 重置所有统计项及后台流量统计
     */
    public void resetAll() {
        // Resets every summary first, then the snapshot, the flag and the saved total.
        for (BgTrafficSummary summary : BgMobileTrafficManager.getInstance().getSummaries().values()) {
            summary.reset();
        }
        resetData();
    }

    /**
     * Returns the live map, so callers see and can change the manager's own entries.
     */
    public ConcurrentHashMap<String, BgTrafficSummary> getSummaries() {
        return summaries;
    }

    //自助开关
    public void setBgEnabled(boolean enabled) {
        // Changes only the summaries whose state differs from the requested one.
        Iterator<BgTrafficSummary> iterator = BgMobileTrafficManager.getInstance().getSummaries().values().iterator();
        while (iterator.hasNext()) {
            Switchable summary = iterator.next();
            if (summary.isEnabled() != enabled) {
                summary.setEnabled(enabled);
            }
        }
    }

    public void flushAll() {
        // Calls flush on every registered summary in map iteration order.
        for (BgTrafficSummary summary : BgMobileTrafficManager.getInstance().getSummaries().values()) {
            summary.flush();
        }
    }

    /**
     * 广播通知各进程保存数据，有序广播结束后汇总上报
     */
    public void sendSaveAndReport() {
        // Sends the same intent twice: first as a normal broadcast, then as an ordered broadcast
        // with a result receiver. setPackage keeps both inside this app.
        Logan.w("bg_traffic_log" + "sendBroadcastSaveTraceAndReport()", 3);

        Intent broadcastIntent = new Intent();
        broadcastIntent.putExtra("type", "disableSaveTrace");
        broadcastIntent.setAction("bgTraffic");
        broadcastIntent.setPackage(context.getPackageName());
        context.sendBroadcast(broadcastIntent);

        // As the final receiver of the ordered broadcast, this runs after every receiver has
        // handled the intent, so reportBgTraffic reads storage only after the processes have had
        // their turn to save.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reportBgTraffic();
                Logan.w("bg_traffic_log" + "sendOrderedBroadcast onReceive()", 3);
            }
        };

        // With no scheduler given, Android delivers the result receiver on the main thread, so
        // reportBgTraffic runs there.
        context.sendOrderedBroadcast(broadcastIntent, null, receiver, null, -1, null, null);
    }

    //通过广播通知各进程
    public final void sendTraceBroadcast(String type) {
        // Catches every Throwable so that a failed broadcast cannot end the polling run that
        // called it. The types used here are "enableTrace" and "disableCleanResetTrace".
        try {
            Intent broadcastIntent = new Intent();
            broadcastIntent.putExtra("type", type);
            broadcastIntent.setAction("bgTraffic");
            broadcastIntent.setPackage(context.getPackageName());
            context.sendBroadcast(broadcastIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 切到前台时的回调
     */
    @Override
    public void a() {
        // Sends "disableCleanResetTrace" to the app's receivers, but only in processes where init
        // got past sampling.
        com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "切到前台了" + registered);
        if (registered) {
            sendTraceBroadcast("disableCleanResetTrace");
        }
    }

    // 读取指定通道存储的业务流量记录并累加
    public final void loadChannelTraffic(HashMap<TrafficRecord.TraceKey, Long> trafficSet, String channelName) {
        // Reads a JSON array stored under "mt_live_bg_traffic". Each element becomes a TraceKey
        // made of four strings plus its custom_map entries, with "bg_mobile" as the byte count.
        // Records are first gathered into a local map, so equal keys inside one channel keep the
        // last value. They are then added to trafficSet. A record without custom_map throws
        // JSONException, and because merging happens after the loop, nothing from that channel is
        // added.
        CIPStorageCenter storage = CIPStorageCenter.instance(context, channelName, 2);
        String recordString = storage.getString("mt_live_bg_traffic", "");

        try {
            if (!TextUtils.isEmpty(recordString)) {
                JSONArray allJsonTrafficRecords = new JSONArray(recordString);
                //保存每个url的流量
                Map<TrafficRecord.TraceKey, Long> trafficRecordMap = new HashMap<>();
                for (int i = 0; i < allJsonTrafficRecords.length(); i++) {
                    //取一条TrafficRecord
                    JSONObject jsonTrafficRecord = allJsonTrafficRecords.getJSONObject(i);
                    TrafficRecord.TraceKey trafficKey = new TrafficRecord.TraceKey();

                    trafficKey.pageName = jsonTrafficRecord.optString("page_name", "");
                    trafficKey.url = jsonTrafficRecord.optString("url", "");
                    trafficKey.business = jsonTrafficRecord.optString("business", "");
                    trafficKey.channel = jsonTrafficRecord.optString("channel", "");

                    // 获取 customMap 字段对应的 JSONObject 对象
                    JSONObject customMapObject = jsonTrafficRecord.getJSONObject("custom_map");
                    // 将 customMap 中的键值对放入 customMap
                    if (customMapObject != null) {
                        Iterator<String> keys = customMapObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Object value = customMapObject.get(key);
                            trafficKey.customMap.put(key, value);
                        }
                    }

                    Long trafficValue = jsonTrafficRecord.optLong("bg_mobile", 0L);
                    trafficRecordMap.put(trafficKey, trafficValue);
                }
                // Example: trafficSet holds K→500 and this channel holds K→300, so K ends at 800.
                // A key not yet present is added with its own value.
                if (trafficRecordMap.size() > 0) {
                    for (Map.Entry<TrafficRecord.TraceKey, Long> entry : trafficRecordMap.entrySet()) {
                        TrafficRecord.TraceKey trafficRecord = entry.getKey();
                        long trafficValue = entry.getValue();

                        //存在就累加数据，不存在就直接添加，用内存当作存储
                        if (trafficSet.containsKey(trafficRecord)) {
                            Long existingValue = trafficSet.get(trafficRecord);
                            if (existingValue != null) {
                                trafficSet.put(trafficRecord, existingValue + trafficValue);
                            }
                        } else {
                            trafficSet.put(trafficRecord, trafficValue);
                        }
                        com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "TrafficRecord------>", " channelName: ", channelName, " url: ", trafficRecord.url, " 流量值: ", trafficValue);
                        Logan.w("bg_traffic_log" + "TrafficRecord------>达到阈值，数据上报" + " channelName: " + channelName + " url: " + trafficRecord.url + " 流量值: " + trafficValue, 3);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void loadUrlTraffic(Map<String, Long> trafficSet, String channelName) {
        // Parses a JSON object that maps each URL to TrafficStats and adds each getBgMobileTotal
        // to trafficSet. Example: URL u holds 1,000 from one channel and 2,500 from the next, so
        // it ends at 3,500. Gson parsing errors are not caught here and pass to the caller.
        CIPStorageCenter storage = CIPStorageCenter.instance(context, channelName, 2);

        String recordString = storage.getString("url_bg_traffic", "");

        if (!TextUtils.isEmpty(recordString)) {
            Type type = new TypeToken<Map<String, TrafficStats>>() {
            }.getType();
            Map<String, TrafficStats> jsonTrafficRecords = gson.fromJson(recordString, type);

            //保存每个url的流量
            if (jsonTrafficRecords != null && jsonTrafficRecords.size() > 0) {
                for (Map.Entry<String, TrafficStats> entry : jsonTrafficRecords.entrySet()) {

                    String url = entry.getKey();
                    TrafficStats value = entry.getValue();
                    // 如果已存在，则累加
                    if (trafficSet.containsKey(url)) {
                        trafficSet.put(url, trafficSet.get(url) + value.getBgMobileTotal());
                    } else {
                        trafficSet.put(url, value.getBgMobileTotal());
                    }

                    com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "aop url------>", " channelName: ", channelName, "aop url: ", url, " bgMobileTotal: ", value.getBgMobileTotal());
                    Logan.w("bg_traffic_log" + "aop url------>" + " channelName: " + channelName + "aop url: " + url + " bgMobileTotal: " + value.getBgMobileTotal(), 3);
                }
            }
        }
    }

    /**
     * 汇总各通道存储的流量数据
     */
    public final void restoreChannels(Context context) {
        // 读取channelName的数据
        String[] channelNames = TrafficChannelUtils.getChannelNames("bg_traffic_channel", context);
        // Skips names that are empty or lack the "bg_traffic_channel" prefix. Each remaining
        // channel adds to both member maps, and the totals build up until reportBgTraffic clears
        // them.
        if (channelNames == null) return;

        for (String channelName : channelNames) {
            if (TextUtils.isEmpty(channelName) || !channelName.startsWith("bg_traffic_channel")) {
                continue;
            }
            loadUrlTraffic(urlTraffic, channelName);
            loadChannelTraffic(channelTraffic, channelName);
        }
    }

    /**
     * 汇总各进程的后台流量轨迹并上报
     */
    public final void reportBgTraffic() {
        //总流量数据上报
        JSONArray allBgTrafficTrace = new JSONArray();

        // Top-level report fields come from the business record with the most bytes. That record's
        // customMap entries are copied in after the fixed fields and can overwrite them when their
        // keys match.
        Map<String, Object> optionTraffic = new HashMap<>();

        // Merges every channel into the member maps before sorting, so the report covers all
        // channels seen so far.
        restoreChannels(context);
        List<Map.Entry<TrafficRecord.TraceKey, Long>> entryList = new ArrayList<>(channelTraffic.entrySet());

        // 进行降序排序
        Collections.sort(entryList, new Comparator<Map.Entry<TrafficRecord.TraceKey, Long>>() {
            @Override
            public int compare(Map.Entry<TrafficRecord.TraceKey, Long> o1, Map.Entry<TrafficRecord.TraceKey, Long> o2) {
                // Reversed comparison gives descending order: values 300, 900 and 500 sort as 900,
                // 500, 300.
                return o2.getValue().compareTo(o1.getValue());
            }
        });

        int index = 0;
        for (Map.Entry<TrafficRecord.TraceKey, Long> entry : entryList) {
            TrafficRecord.TraceKey key = entry.getKey();
            Long value = entry.getValue();

            JSONObject jsonTrace = new JSONObject();

            // Only the first, largest entry fills the option fields. With no business records, the
            // options hold just "trace".
            if (index == 0) {
                optionTraffic.put("topBusiness", key.business);
                optionTraffic.put("topChannel", key.channel);
                optionTraffic.put("topPage", key.pageName);
                optionTraffic.put("lastPage", com.meituan.android.common.metricx.helpers.a.l().k());

                for (Map.Entry<String, Object> mapEntry : key.customMap.entrySet()) {
                    optionTraffic.put(mapEntry.getKey(), mapEntry.getValue());
                }
            }
            index++;
            try {
                jsonTrace.put("business", key.business);
                jsonTrace.put("channel", key.channel);
                jsonTrace.put("page_name", key.pageName);
                jsonTrace.put("url", key.url);
                jsonTrace.put("bg_mobile", value);
                allBgTrafficTrace.put(jsonTrace);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // URL entries are sorted the same way and appended after all the business entries in the
        // same array. They carry only url and bg_mobile.
        List<Map.Entry<String, Long>> urlEntryList = new ArrayList<>(urlTraffic.entrySet());

        // 进行降序排序
        Collections.sort(urlEntryList, new Comparator<Map.Entry<String, Long>>() {
            @Override
            public int compare(Map.Entry<String, Long> o1, Map.Entry<String, Long> o2) {
                return o2.getValue().compareTo(o1.getValue());
            }
        });

        for (Map.Entry<String, Long> entry : urlEntryList) {
            String url = entry.getKey();
            Long value = entry.getValue();
            JSONObject jsonTrace = new JSONObject();

            try {
                jsonTrace.put("url", url);
                jsonTrace.put("bg_mobile", value);
                allBgTrafficTrace.put(jsonTrace);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "option: ", optionTraffic);
        Logan.w("bg_traffic_log" + "option" + optionTraffic, 3);

        String allBgMobileTrafficTrace = allBgTrafficTrace.toString();
        optionTraffic.put("trace", allBgMobileTrafficTrace);

        com.meituan.android.common.metricx.utils.f.d().b("bg_traffic_log", "allBgMobileTrafficTrace: ", allBgMobileTrafficTrace);
        Logan.w("bg_traffic_log" + "数据上报 allBgMobileTrafficTrace" + allBgMobileTrafficTrace, 3);

        // Sends a single log. Its value is the running total, not the sum of the trace entries,
        // and the whole trace array goes as a string in the "trace" option.
        com.meituan.android.common.babel.a.h(new Log.Builder("")
                .optional(optionTraffic)
                .lv4LocalStatus(true)
                .reportChannel(ReportChannelProvider.getInstance().getReportChannel())
                .tag("mobile.traffic.trace.background")
                .value(totalBgMobileBytes)
                .build());

        // Both merge maps are emptied so the next report starts fresh. totalBgMobileBytes is not
        // reset here.
        channelTraffic.clear();
        urlTraffic.clear();
    }

    // 读取totalBgMobileBytes
    public final long loadSysTraffic() {
        // Returns 0 when init has not created the storage, which happens when sampling fails.
        if (sysTrafficStorage != null) {
            return sysTrafficStorage.getLong("metrics_bg_sys_traffic", 0L);
        }
        return 0;
    }

    // 保存totalBgMobileBytes
    public final void saveTotalBytes(long totalBgMobileBytes) {
        // Does nothing until init has created the storage.
        if (sysTrafficStorage != null) {
            sysTrafficStorage.setLong("metrics_bg_sys_traffic", totalBgMobileBytes);
        }
    }

    // 读取totalBgTraffic阈值
    public final long loadTrafficLimit(Context context) {
        // Default limit 100*1024*1024 = 104,857,600 bytes, used when applyHornConfig has never
        // stored a value.
        CIPStorageCenter hornStorage = CIPStorageCenter.instance(context, "metrics_bg_mobile_traffic_horn", 2);

        return hornStorage.getLong("bg_mobile_traffic_limit", 100 * 1024 * 1024);
    }

    /**
     * Creates a new DetailBgTrafficTraceReceiver for "bgTraffic" on each call. On API 33 and up,
     * an export flag is required, and RECEIVER_NOT_EXPORTED limits delivery to broadcasts from
     * this app.
     */
    public final void registerTraceReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("bgTraffic");

        DetailBgTrafficTraceReceiver bgTrafficTraceReceiver = new DetailBgTrafficTraceReceiver();
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(bgTrafficTraceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(bgTrafficTraceReceiver, filter);
        }
    }

    /**
     * Adds a per-record callback to TraceListener. Its difference is an int, while this class
     * keeps its totals as long.
     */
    public interface TrafficRecordCallback extends TraceListener {
        void onTrafficRecord(TrafficRecord record, int diff);
    }
}
