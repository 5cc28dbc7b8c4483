// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.config.horn): MRN's remote settings; there is no
// Horn server here, so none is set.
package com.meituan.android.mrn.config.horn;

public class MRNHornConfig {
    public static final MRNHornConfig INSTANCE = new MRNHornConfig();

    /** Milliseconds between bundle update checks; 0 when not set. */
    public long getEvaUpdateTimeInterval() {
        return 0;
    }

    /** Milliseconds to wait before preparing a bridge for a new container; 0 when not set. */
    public long getCreatePrepareBridgeDelay() {
        return 0;
    }
}
