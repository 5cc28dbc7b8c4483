/*
 * Watches destroyed BaseActivity instances for leaks. onActivityDestroyed records each one in a
 * weak map as not yet queued and, when the activity was not finishing, restarts a 15-second
 * main-thread timer that runs this object. run gathers every entry still marked not queued, marks
 * it queued, and schedules reportLeaks 15 seconds later on a background executor. reportLeaks
 * reports only activities still reachable through their weak references. Because keys and
 * references are weak, activities the collector frees drop out without being reported.
 */
package com.sankuai.waimai.platform.monitor;

import android.app.Activity;

import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.MainThreadRunner;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.platform.utils.ThreadUtils;
import com.sankuai.waimai.platform.utils.lifecycle.ActivityLifecycleAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class ActivityLeakMonitor extends ActivityLifecycleAdapter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys are held weakly, so a freed activity vanishes from the map. FALSE means not yet queued
     * for reporting and TRUE means already queued.
     */
    public WeakHashMap<Activity, Boolean> leakCandidates;

    public ActivityLeakMonitor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12558816)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12558816);
        } else {
            this.leakCandidates = new WeakHashMap<>();
        }
    }

    /**
     * Maps str to the report channel, str2 to the tag, j to the value and str3 to the message, and
     * switches on all three status flags.
     */
    public static Log.Builder createLogBuilder(String str, String str2, long j, String str3) {
        Object[] objArr = {str, str2, new Long(j), str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3852128) ? (Log.Builder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3852128) : new Log.Builder(str3).reportChannel(str).tag(str2).newLogStatus(true).lv4LocalStatus(true).generalChannelStatus(true).value(j);
    }

    public final void reportLeaks(List<WeakReference<Activity>> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10657263)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10657263);
            return;
        }
        for (WeakReference<Activity> weakReference : list) {
            // The activity may have been freed during the background delay, and only survivors are
            // reported.
            Activity activity = weakReference.get();
            if (activity != null) {
                Logger.log("ALM", "report leak: %s", activity);
                // The message is the intent extras as text, which becomes "null" when the intent
                // carries no extras.
                Log.Builder createLogBuilder = createLogBuilder("waimai_platform", "waimai.page.leak", 1L, String.valueOf(activity.getIntent().getExtras()));
                HashMap hashMap = new HashMap(1);
                hashMap.put("pageName", activity.getClass().getName());
                createLogBuilder.optional(hashMap);
                createLogBuilder.raw(String.valueOf(Runtime.getRuntime().totalMemory()));
                createLogBuilder.details(activity.getIntent().toString());
                com.meituan.android.common.babel.a.f(createLogBuilder.build());
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4183763)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4183763);
        } else if (activity instanceof BaseActivity) {
            this.leakCandidates.put(activity, Boolean.FALSE);
            // A finishing activity is recorded but starts no timer. It is checked only when a
            // later non-finishing destroy schedules a run.
            if (!activity.isFinishing()) {
                // Restart the delayed leak check
                MainThreadRunner.removeCallbacks(this);
                MainThreadRunner.postDelayed(this, 15000L);
            }
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9044327)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9044327);
            return;
        }
        // Exceptions are logged here instead of escaping the main-thread callback.
        try {
            final ArrayList arrayList = new ArrayList();
            for (Map.Entry<Activity, Boolean> entry : this.leakCandidates.entrySet()) {
                Activity key = entry.getKey();
                Boolean value = entry.getValue();
                // The null check skips an entry whose activity was freed mid-iteration. TRUE
                // entries were queued by an earlier run and are skipped.
                if (key != null && !value.booleanValue()) {
                    arrayList.add(new WeakReference(key));
                    entry.setValue(Boolean.TRUE);
                    Logger.log("ALM", "add leak queue: %s", key);
                }
            }
            // With nothing newly queued, no background task is scheduled.
            if (arrayList.isEmpty()) {
                return;
            }
            // An activity is reported only if it is still reachable about 30 seconds after the
            // last non-finishing destroy: 15 seconds on the timer plus 15 seconds here.
            ThreadUtils.getScheduledExecutor().schedule(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Any Throwable from reporting is swallowed, so a failure ends this task
                    // quietly.
                    try {
                        ActivityLeakMonitor.this.reportLeaks(arrayList);
                    } catch (Throwable unused) {
                    }
                }
            }, 15L, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
