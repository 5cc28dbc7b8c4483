/*
 * Keeps the analytics settings in volatile fields of a lazily made singleton, so any thread reads
 * the latest value without locking. update overwrites the fields one by one from a JSON config.
 * The block lists are replaced as whole unmodifiable sets, which isReportEnabled then reads.
 */
package com.meituan.android.common.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.filter.EventFilter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Settings of the analytics part. They start at their defaults and take the values of the last
 * config applied with update (Statistics feeds it the Horn config named CONFIG_KEY). Its
 * "filter_rules" are the rules that keep events from the Dispatcher's listeners.
 */
public final class ConfigProvider {
    public static final String CONFIG_KEY = "statistics_sdk_config";
    public static final String DEFAULT_REPORT_URL = "http://api.mobile.example/";

    private static volatile ConfigProvider instance;

    private volatile long flushDelay = 5000L;
    private volatile int maxSessionCount = 10000;
    private volatile double sendSampleRate = 0.01;
    private volatile double failSampleRate = 1.0;
    private volatile double successSampleRate = 0.01;
    private volatile boolean strictPageMatch = false;
    private volatile boolean ddEnabled = true;
    private volatile String reportUrl = DEFAULT_REPORT_URL;
    private volatile String blacklistUrl = "";
    private volatile Set<String> blockedBids = Collections.emptySet();
    private volatile Set<String> blockedCids = Collections.emptySet();

    private ConfigProvider() {
    }

    /**
     * Double-checked locking on the class; the volatile instance field lets later calls return
     * without taking the lock.
     */
    public static ConfigProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigProvider.class) {
                if (instance == null) {
                    instance = new ConfigProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Applies a config in JSON; keys that are missing keep their current value. Malformed text is
     * ignored.
     */
    public void update(String json) {
        // Null or empty text changes nothing.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Text that is not JSON throws here, before any field is touched, so a malformed
            // config leaves every value as it was; an exception from loadRules instead leaves the
            // fields above already updated.
            JSONObject config = new JSONObject(json);
            // Each opt call falls back to the current value when its key is missing or cannot be
            // converted, so {"flush_delay": "abc"} keeps the old delay.
            flushDelay = config.optLong("flush_delay", flushDelay);
            maxSessionCount = config.optInt("max_session_count", maxSessionCount);
            sendSampleRate = config.optDouble("send_sample_rate", sendSampleRate);
            failSampleRate = config.optDouble("fail_sample_rate", failSampleRate);
            successSampleRate = config.optDouble("success_sample_rate", successSampleRate);
            strictPageMatch = config.optBoolean("strict_page_match", strictPageMatch);
            ddEnabled = config.optBoolean("dd_enabled", ddEnabled);
            reportUrl = config.optString("report_url", reportUrl);
            blacklistUrl = config.optString("blacklist_url", blacklistUrl);
            // Only a present key replaces the set. A present key whose value is not an array makes
            // optJSONArray give null and toSet an empty set, which lifts every block.
            if (config.has("blocked_bids")) {
                blockedBids = toSet(config.optJSONArray("blocked_bids"));
            }
            if (config.has("blocked_cids")) {
                blockedCids = toSet(config.optJSONArray("blocked_cids"));
            }
            if (config.has("filter_rules")) {
                // The rules are handed to a new EventFilter only when the config has the key.
                new EventFilter().loadRules(config.optJSONArray("filter_rules"));
            }
        } catch (Exception ignored) {
        }
    }

    public long getFlushDelay() {
        return flushDelay;
    }

    /**
     * Whether an event with this nm, cid and bid may be reported: false when its bid or cid is
     * blocked by the config.
     */
    public boolean isReportEnabled(String nm, String cid, String bid) {
        // The bid is checked first: with blockedBids {"b1"}, bid "b1" gives false whatever the
        // cid. An empty bid or cid skips its check, so an event with neither is always allowed.
        if (!TextUtils.isEmpty(bid) && blockedBids.contains(bid)) {
            return false;
        }
        return TextUtils.isEmpty(cid) || !blockedCids.contains(cid);
    }

    public int getMaxSessionCount() {
        return maxSessionCount;
    }

    public double getSendSampleRate() {
        return sendSampleRate;
    }

    public double getFailSampleRate() {
        return failSampleRate;
    }

    public double getSuccessSampleRate() {
        return successSampleRate;
    }

    public boolean isStrictPageMatch() {
        return strictPageMatch;
    }

    public boolean isDDEnabled() {
        return ddEnabled;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * Where the blacklist config is asked for; empty (no blacklist download) until a config names it.
     */
    public String getBlacklistUrl() {
        return blacklistUrl;
    }

    /**
     * Builds a set from the array's non-empty strings. Duplicates collapse, a null array gives an
     * empty set, and those who read the result cannot change it.
     */
    private static Set<String> toSet(JSONArray array) {
        Set<String> set = new HashSet<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    set.add(value);
                }
            }
        }
        return Collections.unmodifiableSet(set);
    }
}
