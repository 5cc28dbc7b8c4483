/*
 * Writes each message both to Logan, under its tag, and to the Android info log.
 */
package com.sankuai.health.doctor.utils;

import android.util.Log;

import com.dianping.networklog.Logan;

public class LogUtils2 {
    public static int logInfo(String tag, String desc) {
        Logan.w(desc, 3, new String[]{tag});
        return Log.i(tag, desc);
    }
}
