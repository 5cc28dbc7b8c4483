/*
 * A TextView that redraws its elapsed-time label every 100 ms while running. start() posts the
 * tick runnable, which updates the text and reposts itself until stop() clears running and removes
 * it. The start time and the clock both use SystemClock.elapsedRealtime, so changes to the device
 * clock do not affect the count.
 */
package com.meituan.android.mrn.debug;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.widget.TextView;

/**
 * Overlay that shows the time since the page's start while it runs ("FMP: 1234ms").
 */
public class FmpOverlayView extends TextView {
    public long startTime;
    public boolean running;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that was already queued when stop() ran exits here without updating or
            // reposting.
            if (!running) {
                return;
            }
            update();
            postDelayed(this, 100);
        }
    };

    public FmpOverlayView(Activity activity) {
        super(activity);
        setTextColor(Color.GREEN);
        setBackgroundColor(Color.argb(160, 0, 0, 0));
        setPadding(10, 10, 10, 10);
        // Defaults to the creation time, so without setStartTime the label counts from when the
        // view was built.
        startTime = SystemClock.elapsedRealtime();
    }

    /** The start, in SystemClock.elapsedRealtime milliseconds. */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // Refreshes the label at once, so a new start time shows even while the view is stopped.
        update();
    }

    public void start() {
        running = true;
        // Removing any pending tick first keeps repeated start() calls from running two loops at
        // once.
        removeCallbacks(tick);
        post(tick);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    public void update() {
        setText("FMP: " + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }
}
