// Stand-in for the SNTP time SDK (com.meituan.android.time): there is no time server here, so the time is the device clock.
package com.meituan.android.time;

public final class SntpClock {
    private SntpClock() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
