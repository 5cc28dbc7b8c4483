/*
 * Tracks upload quotas for a statistics reporter with two static atomic counters, one per session
 * and one per calendar day, persisted through PreferenceStore. initSessionCount and initDailyCount
 * restore them at startup. They reset to zero when the saved timestamp is overdue or the saved
 * date is not today. saveCounters and saveDailyState write them back. The increment methods raise
 * the in-memory counts, which hasDailyQuota, hasSessionQuota and canSend compare against their
 * limits. The class also wraps EventCache housekeeping and batch inserts.
 */
package com.meituan.android.common.statistics.report;

import android.content.Context;

import com.meituan.android.common.statistics.ConfigProvider;
import com.meituan.android.common.statistics.cache.EventCache;
import com.meituan.android.common.statistics.utils.DateFormatter;
import com.meituan.android.common.statistics.utils.PreferenceStore;
import com.meituan.android.common.statistics.utils.RtmUtils;
import com.meituan.android.common.unionid.oneid.util.AppUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportQuota {

    /************** Static Properties **************/

    /**
     * 配额是否支持
     */
    public static AtomicBoolean enabled = new AtomicBoolean(true);

    /**
     * Session许可的配额（maxSessionCount为上限）
     */
    public static AtomicInteger sessionCount = new AtomicInteger(0);

    /**
     * 当前日期许可的配额（maxDailyCount为上限）
     */
    public static AtomicInteger dailyCount = new AtomicInteger(0);

    /**
     * Whether the last upload went through (false while uploads are failing)
     */
    public static AtomicBoolean lastReportSuccess = new AtomicBoolean(true);

    public static void setLastReportSuccess(boolean success) {
        lastReportSuccess.set(success);
    }

    /************** Session许可 **************/

    /**
     * Session许可增加
     */
    public static synchronized void incrementSessionCount() {
        sessionCount.incrementAndGet();
    }

    /**
     * 超过该上限会删除超过1周的日志
     */
    private static final int MAX_WEEKLY_EVENTS = 2000;

    /**
     * 整理日志缓存
     */
    public static synchronized void trimCache(EventCache cache) {
        cache.trim(5);
    }

    /**
     * 日志数超过上限时删除超过1周的日志
     */
    public static synchronized void cleanupOldRecords(EventCache cache) {
        // Any exception, including one from getCount, is swallowed, so cleanup never propagates a
        // failure to the caller.
        try {
            // Strictly greater: at exactly 2000 records nothing is deleted.
            if (cache.getCount() > MAX_WEEKLY_EVENTS) {
                // 删除超过一周(7天)的日志
                Date date = new Date();

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The cutoff is seven days before now, passed to deleteBefore as epoch
                // milliseconds.
                calendar.add(Calendar.DAY_OF_YEAR, -7);
                cache.deleteBefore(calendar.getTime().getTime());
            }
        } catch (Exception e) {
            // 清理失败时忽略
        }
    }

    /************** 当前许可 **************/

    /**
     * 当前日期许可增加
     */
    public static synchronized void incrementDailyCount() {
        dailyCount.incrementAndGet();
    }

    /************** 磁盘 **************/

    /**
     * 从持久化存储中加载时间戳、Session许可数
     */
    public static synchronized void initSessionCount(Context context) {
        long timestamp = loadTimestamp(context);
        // When the saved timestamp is overdue, both the stored and the in-memory session counts
        // are zeroed. The timestamp itself is not rewritten here; only saveCounters does that.
        if (AppUtil.checkOverdue(timestamp)) {
            saveSessionCount(context, 0);
            sessionCount.set(0);
        } else {
            sessionCount.set(loadSessionCount(context));
        }
    }

    /**
     * 从持久化存储中加载当前日期、当前日期许可数
     */
    public static synchronized void initDailyCount(Context context) {
        String currentDate = DateFormatter.format(RtmUtils.now());
        String savedDate = loadDate(context);
        // A null saved date fails equals, so a first run resets like a date change. The new date
        // is stored only later, by saveDailyState.
        if (currentDate.equals(savedDate)) {
            dailyCount.set(loadDailyCount(context));
        } else {
            dailyCount.set(0);
            saveDailyCount(context, 0);
        }
    }

    public static synchronized void saveEntries(List<EventCache.Event> entries, EventCache cache) {
        try {
            // Throwable is caught, so even an Error from insert leaves this batch unwritten
            // without notice.
            cache.insert(entries);
        } catch (Throwable e) {
            // 写入失败时忽略
        }
    }

    /**
     * 持久化存储Session许可计数和时间戳
     */
    public static void saveCounters(Context context) {
        // Not synchronized, so the stored count is whatever value sessionCount holds at the moment
        // of this read. The timestamp uses System.currentTimeMillis, while the daily state uses
        // RtmUtils.now().
        saveSessionCount(context, sessionCount.get());
        saveTimestamp(context, System.currentTimeMillis());
    }

    /**
     * 持久化当前日期、当前日期许可数
     */
    public static void saveDailyState(Context context) {
        // A null context skips persistence entirely; saveCounters has no such guard.
        if (context == null) {
            return;
        }
        saveDailyCount(context, dailyCount.get());
        saveDate(context, DateFormatter.format(RtmUtils.now()));
    }

    /************** 判断条件 **************/

    /**
     * 上报配额是否可用
     */
    public static synchronized void setEnabled(boolean newEnabled) {
        enabled.set(newEnabled);
    }

    /**
     * 是否还有当前日期上报配额
     */
    public static synchronized boolean hasDailyQuota() {
        // The fixed limit ignores enabled, so 9999 sent still allows one more and 10000 does not.
        return dailyCount.get() < 10000;
    }

    /**
     * 是否还有Session上报配额
     */
    public static synchronized boolean hasSessionQuota(Context context) {
        return enabled.get() && sessionCount.get() < ConfigProvider.getInstance(context).getMaxSessionCount();
    }

    /**
     * 是否可以发送
     */
    public static synchronized boolean canSend(Context context, EventCache cache, int batchSize) {
        // Short-circuit evaluation means countPending is queried only when quotas are enabled and
        // the session is under its configured maximum.
        return enabled.get() && sessionCount.get() < ConfigProvider.getInstance(context).getMaxSessionCount() && cache
                .countPending(batchSize) > 0;
    }

    /************** Persistence **************/

    public static int loadDailyCount(Context context) {
        // Each persistence helper fetches the PreferenceStore instance on every call and holds no
        // state of its own.
        return PreferenceStore.getInstance(context).getDailyCount();
    }

    public static int loadSessionCount(Context context) {
        return PreferenceStore.getInstance(context).getSessionCount();
    }

    public static long loadTimestamp(Context context) {
        return PreferenceStore.getInstance(context).getSessionTimestamp();
    }

    public static String loadDate(Context context) {
        return PreferenceStore.getInstance(context).getDailyDate();
    }

    public static void saveDailyCount(Context context, int dailyCount) {
        PreferenceStore.getInstance(context).setDailyCount(dailyCount);
    }

    public static void saveSessionCount(Context context, int sessionCount) {
        PreferenceStore.getInstance(context).setSessionCount(sessionCount);
    }

    public static void saveTimestamp(Context context, long timestamp) {
        PreferenceStore.getInstance(context).setSessionTimestamp(timestamp);
    }

    public static void saveDate(Context context, String currentDate) {
        PreferenceStore.getInstance(context).setDailyDate(currentDate);
    }
}
