/*
 * Replaces null with an empty string and leaves other strings unchanged.
 */
package com.meituan.android.mrn.utils;

public final class NullSafeStrings {

    /**
     * 当字符串为 null 时返回空字符串。
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
