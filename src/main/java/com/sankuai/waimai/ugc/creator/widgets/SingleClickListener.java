/*
 * Subclasses put their click work in onSingleClick. onClick filters clicks by time using
 * elapsedRealtime, which counts deep sleep and ignores changes to the wall clock.
 */
package com.sankuai.waimai.ugc.creator.widgets;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through per 500 ms, so a double tap acts once.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500;
    private long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Measured from the last click that was let through. E.g. taps at 1000, 1300 and 1600 ms:
        // 1000 passes, 1300 is dropped, and 1600 passes since it is 600 ms after 1000.
        if (lastClickTime == 0 || now - lastClickTime >= INTERVAL_MS) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }
}
