/*
 * Lazily created singleton around one private preferences file. Each getter reads a fixed key with
 * a zero or empty default. Each setter writes its key with apply(), which updates memory at once
 * and writes to disk in the background. No get-and-set pair is atomic, so a caller incrementing a
 * counter must serialize its own read and write.
 */
package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics part's persisted counters and timestamps, in one SharedPreferences file.
 */
public final class PreferenceStore {
    /**
     * Public because TrackIdUtils opens the same file by this name to read the track id.
     */
    public static final String NAME = "statistics_sdk_prefs";
    /**
     * Volatile for the double-checked creation in getInstance, so another thread never sees a
     * half-built instance.
     */
    private static volatile PreferenceStore instance;
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // not held alive by the singleton.
        this.prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later contexts are ignored once the instance exists.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    public int getDailyCount() {
        return prefs.getInt("daily_count", 0);
    }

    public void setDailyCount(int count) {
        prefs.edit().putInt("daily_count", count).apply();
    }

    public String getDailyDate() {
        return prefs.getString("daily_date", "");
    }

    public void setDailyDate(String date) {
        prefs.edit().putString("daily_date", date).apply();
    }

    public int getSessionCount() {
        return prefs.getInt("session_count", 0);
    }

    public void setSessionCount(int count) {
        prefs.edit().putInt("session_count", count).apply();
    }

    public long getSessionTimestamp() {
        return prefs.getLong("session_timestamp", 0L);
    }

    public void setSessionTimestamp(long timestamp) {
        prefs.edit().putLong("session_timestamp", timestamp).apply();
    }

    public long getSeq() {
        return prefs.getLong("seq", 0L);
    }

    public void setSeq(long seq) {
        prefs.edit().putLong("seq", seq).apply();
    }

    public long getSeqTime() {
        return prefs.getLong("seq_time", 0L);
    }

    public void setSeqTime(long time) {
        prefs.edit().putLong("seq_time", time).apply();
    }

    public long getReqDDDeviceListTime() {
        return prefs.getLong("req_dd_device_list_time", 0L);
    }

    public void setReqDDDeviceListTime(long time) {
        prefs.edit().putLong("req_dd_device_list_time", time).apply();
    }

    public void setCacheClearTime(long time) {
        prefs.edit().putLong("cache_clear_time", time).apply();
    }

    public void saveLastPageName(String pageName) {
        prefs.edit().putString("last_page_name", pageName).apply();
    }
}
