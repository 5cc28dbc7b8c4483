package com.meituan.android.common.statistics.utils;

import android.os.SystemClock;

/**
 * Event time. No part of the app learns a server time offset, so the offset and rtm state keep
 * their defaults: now() and getRtm() give the device time and rtm reporting stays off.
 */
public final class RtmUtils {
    // server time minus local time, valid once rtmEnabled is set
    private static volatile long offset = 0L;
    private static volatile boolean rtmEnabled = false;
    // server time and the elapsed-realtime clock at which it was received
    private static volatile long serverTime;
    private static volatile long serverElapsed;

    private RtmUtils() {
    }

    public static long now() {
        return System.currentTimeMillis() + offset;
    }

    public static boolean isRtmEnabled() {
        return rtmEnabled;
    }

    /**
     * Server time advanced by the monotonic clock, so a changed device clock does not move it.
     */
    public static long getRtm() {
        if (!rtmEnabled) {
            return System.currentTimeMillis();
        }
        return serverTime + (SystemClock.elapsedRealtime() - serverElapsed);
    }
}
