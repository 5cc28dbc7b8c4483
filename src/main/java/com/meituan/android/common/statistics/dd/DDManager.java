/*
 * Checks whether the given unionId appears on two remotely delivered device lists and acts on the
 * result. scheduleFetch waits 8 seconds, then requests a no-report list and an immediate-report
 * list, each named after the channel's appnm parameter. The no-report list is requested only when
 * ConfigProvider enables it and no successful load happened in the last 3 days. The load callbacks
 * hand a resource to ResourceParseTask on a single-thread executor. A match on the no-report list
 * clears the event cache; a match on the immediate list sets bundleLoaded.
 */
package com.meituan.android.common.statistics.dd;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.ConfigProvider;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsManager;
import com.meituan.android.common.statistics.cache.EventCache;
import com.meituan.android.common.statistics.channel.ChannelInfo;
import com.meituan.android.common.statistics.utils.AppUtils;
import com.meituan.android.common.statistics.utils.LogUtils2;
import com.meituan.android.common.statistics.utils.PreferenceStore;
import com.meituan.met.mercury.load.core.DDLoadStrategy;
import com.meituan.met.mercury.load.core.DDResource;
import com.meituan.met.mercury.load.core.d;
import com.meituan.met.mercury.load.core.g;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
* Description: DD 模块
*            单例
*/
public final class DDManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static and volatile because the load callbacks write them on another thread and the
     * scheduled task reads them; both start as true in each process and are cleared by the
     * callbacks.
     */
    public static volatile boolean onlineRequestEnabled = true;
    public static volatile boolean immediateRequestEnabled = true;
    /**
     * Set by markBundleLoaded when the unionId is found on the immediate-report list.
     */
    public static boolean bundleLoaded;

    /**
     * Pending delayed fetch, kept so a new scheduleFetch call can cancel the earlier one.
     */
    public ScheduledFuture<?> scheduledFetchTask;

    //不上报设备名单的 DD 加载器
    public d onlineDD;
    //实时上报设备名单的 DD 加载器
    public d immediateDD;
    //固定大小线程池
    public ExecutorService singleThreadExecutor;
    public ScheduledExecutorService scheduledExecutor;
    public static final class DDManagerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static DDManager instance = new DDManager();
    }

    public DDManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14446885)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14446885);
            return;
        }
        this.scheduledFetchTask = null;
        //不上报设备名单的 DD 加载器
        onlineDD = g.g("lxdd");
        // A null result only disables that request, since handleOnlineError2 and handleImmediate2
        // check for null before use.
        if (onlineDD != null) {
            onlineDD.w(AppUtils.getDeviceId(Statistics.getContext()));
        }
        //实时上报设备名单的 DD 加载器
        immediateDD = g.g("lxdd");
        if (immediateDD != null) {
            immediateDD.w(AppUtils.getDeviceId(Statistics.getContext()));
        }
        //固定大小线程池
        singleThreadExecutor = Jarvis.newSingleThreadExecutor("lx_dd");
        // singleThreadExecutor parses resources one at a time, while this one-thread scheduled
        // pool runs the delayed fetch.
        scheduledExecutor = Jarvis.newScheduledThreadPool("Statistics-fetch-bundle-Schedule",1);
    }
    
    public static DDManager getInstance() {
        return DDManagerHolder.instance;
    }
    
    public final void scheduleFetch(final Context context, final String unionId) {
        Object[] objArr = {context, unionId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16407135)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16407135);
        } else if (TextUtils.isEmpty(unionId)) {
            // Without a unionId there is nothing to match against the lists, so no fetch is
            // scheduled.
            LogUtils2.log("DDManager handleOnlineError() unionId is empty");
        } else if (!ProcessUtils.isMainProcess(context)) {
            // Fetching is limited to the main process, so the app's other processes do not request
            // the lists.
            LogUtils2.log("DDManager is not main process, don't request!");
        } else {
            LogUtils2.log("DDManager handleNoNativeError");
            // Cancelling any pending task means repeated calls within 8 seconds lead to a single
            // fetch, timed from the last call; passing true also interrupts a run already in
            // progress.
            if (scheduledFetchTask != null && !scheduledFetchTask.isCancelled()) {
                scheduledFetchTask.cancel(true);
            }
            // 延迟 8 秒拉取两份设备名单
            scheduledFetchTask = scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils2.log("DDManager fetch bundle");
                        // The no-report request goes first; an exception there skips the immediate
                        // request and is swallowed, so the scheduled thread is not ended.
                        handleOnlineError2(DDManager.this, context, unionId);
                        handleImmediate2(DDManager.this, context, unionId);
                    } catch (Exception e) {
                    }
                }
            }, 8000, TimeUnit.MILLISECONDS);
        }
    }
    
    public static void handleOnlineError2(final DDManager manager, final Context context, final String unionId) {
            if (ConfigProvider.getInstance(context).isDDEnabled()) {
                if (!onlineRequestEnabled) {
                    LogUtils2.log("DDManager handleOnlineError() don't request DD, has already requested");
                    return;
                }
                long reqdddevicelisttime = PreferenceStore.getInstance(context).getReqDDDeviceListTime();
                // 3 days is 259,200,000 ms. abs makes a stored time more than 3 days in the future
                // also count as expired, as after a clock change. The time is stored only on
                // success, so a failure is tried again in a later process.
                if (reqdddevicelisttime == 0 || Math.abs(System.currentTimeMillis() - reqdddevicelisttime) > 3 * 24 * 60 * 60 * 1000L) {
                    ChannelInfo channel = StatisticsManager.getInstance().getChannelConfig();
                    if (channel == null) {
                        LogUtils2.log("DDManager handleOnlineError(), channel==null");
                        return;
                    }
                    Map<String, String> channelParams = channel.getParams();
                    // appnm completes the bundle name, so it must be present and non-empty; for
                    // example, appnm "demo" gives "lxdd_noreport_devices_android_demo".
                    if (channelParams != null && !TextUtils.isEmpty((CharSequence) channelParams.get("appnm"))) {
                        final String bundleName = "lxdd_noreport_devices_android_" + channelParams.get("appnm");
                        if (manager.onlineDD != null) {
                            manager.onlineDD.s(bundleName, DDLoadStrategy.NET_ONLY, new NoReportLoadCallback(manager, context, unionId, bundleName));
                        }
                    }
                }
            }
    }
    
    public static void handleImmediate2(final DDManager manager, final Context context, final String unionId) {
            // Unlike the no-report list, this one has no DD-enabled check and no 3-day limit; only
            // the flag gates it.
            if (!immediateRequestEnabled) {
                LogUtils2.log("handleImmediate() DDManager handleOnlineError() don't request DD, has already requested");
                return;
            }
            ChannelInfo channel = StatisticsManager.getInstance().getChannelConfig();
            if (channel != null) {
                Map<String, String> channelParams = channel.getParams();
                if (channelParams != null && !TextUtils.isEmpty((CharSequence) channelParams.get("appnm"))) {
                    String bundleName = "lxdd_report_immediate_devices_android_" + channelParams.get("appnm");
                    if (manager.immediateDD != null) {
                        manager.immediateDD.s(bundleName, DDLoadStrategy.NET_ONLY, new ImmediateLoadCallback(manager, context, unionId, bundleName));
                    }
                }
            }
    }
    
    /**
     * Clears onlineRequestEnabled so later handleOnlineError2 runs return early; always returns
     * false.
     */
    public static boolean disableOnlineRequest(boolean disable) {
        onlineRequestEnabled = false;
        return false;
    }
    
    /**
     * Called by ResourceParseTask on a match in the immediate-report list, with isBundleLoaded
     * reading the result; always returns true.
     */
    public static boolean markBundleLoaded(boolean successful) {
        bundleLoaded = true;
        return true;
    }

    public static boolean isBundleLoaded() {
        return bundleLoaded;
    }
    
    public static boolean disableImmediateRequest(boolean disable) {
        immediateRequestEnabled = false;
        return false;
    }

    /**
     * Moves file reading and JSON parsing off the loader callback onto singleThreadExecutor; if
     * that executor is null, the resource is dropped.
     */
    public static void loadResource(final DDManager manager, final Context context, final DDResource resource, final String unionId, String bundleName) {
        if (manager.singleThreadExecutor != null) {
            manager.singleThreadExecutor.execute(new ResourceParseTask(manager, resource, unionId, bundleName, context));
        }
    }
    
    /**
     * Called when the unionId is on the no-report list: clears EventCache and records the time of
     * the clearing in PreferenceStore.
     */
    public static void resetCache(DDManager manager, Context context) {
        EventCache.getInstance(context).clear();
        PreferenceStore.getInstance(context).setCacheClearTime(System.currentTimeMillis());
    }
    
}
