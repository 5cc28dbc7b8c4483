/*
 * The flag is a public volatile field, so a write to it from any thread is seen by later
 * isDebugEnabled calls.
 */
package com.meituan.android.common.aidata.utils;

/**
 * Debug switch of the AI-data part's logs.
 */
public final class LogUtils2 {
    public static volatile boolean debugEnabled = false;

    private LogUtils2() {
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
