// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.monitor): times a page's first meaningful
// paint from its start; fmpView is the overlay a debug kit may show for it.
package com.meituan.android.mrn.monitor;

import android.os.SystemClock;
import android.view.View;

public class FmpMonitor {
    public View fmpView;
    private final long startTime;

    public FmpMonitor() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    /** When the page started (elapsedRealtime, ms). */
    public long getStartTime() {
        return startTime;
    }
}
