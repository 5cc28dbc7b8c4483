// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.config.horn): MRN's remote settings, kept in memory.
package com.meituan.android.mrn.config.horn;

public class MRNHornConfig {
    public static final MRNHornConfig INSTANCE = new MRNHornConfig();

    private volatile long evaUpdateTimeInterval;
    private volatile long createPrepareBridgeDelay;

    /** Milliseconds between bundle update checks; 0 when not set. */
    public long getEvaUpdateTimeInterval() {
        return evaUpdateTimeInterval;
    }

    public void setEvaUpdateTimeInterval(long millis) {
        evaUpdateTimeInterval = millis;
    }

    /** Milliseconds to wait before preparing a bridge for a new container; 0 when not set. */
    public long getCreatePrepareBridgeDelay() {
        return createPrepareBridgeDelay;
    }

    public void setCreatePrepareBridgeDelay(long millis) {
        createPrepareBridgeDelay = millis;
    }
}
