// Stand-in for the Meituan locate SDK (com.meituan.android.common.locate.util): the app identity put on location requests.
package com.meituan.android.common.locate.util;

public class LocationUtils {
    /** Which app family asks for locations. */
    public enum b {
        MEITUAN,
        DIANPING
    }

    private static volatile b channel = b.MEITUAN;
    private static volatile String uuid;

    public static void setChannel(b c) {
        channel = c;
    }

    public static b getChannel() {
        return channel;
    }

    public static void setUuid(String id) {
        uuid = id;
    }

    public static String getUuid() {
        return uuid;
    }

    public static void setUserid(String id) {
    }
}
