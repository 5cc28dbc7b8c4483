/*
 * Reads one string from the preferences file PreferenceStore uses, opening that file directly by
 * name.
 */
package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The marketing track id the app was installed with, kept under "mk_trackid"; "" when there is
 * none.
 */
public final class TrackIdUtils {
    private TrackIdUtils() {
    }

    public static String getTrackId(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE);
            // Any failure, including a null context, gives "" just as a missing key does.
            return sp.getString("mk_trackid", "");
        } catch (Throwable e) {
            return "";
        }
    }
}
