/*
 * Reposts one Runnable on the handler after each run, so the gap between runs is the interval plus
 * the time the task took. The running field is the only stop signal.
 */
package com.sankuai.waimai.mach.assistant.playground.autorefresh;

import android.os.Handler;

/**
 * Runs a task on a handler every interval milliseconds between start() and stop(); the first run comes one interval
 * after start().
 */
public class RepeatingTimer {
    public long interval;
    public Handler handler;
    public Runnable task;
    public boolean running;
    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            // This is checked both before and after the task. A tick already posted does nothing
            // after stop(), and a stop() called from inside the task keeps the tick from being
            // posted again.
            if (!running) {
                return;
            }
            task.run();
            if (running) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public RepeatingTimer(long interval, Handler handler, Runnable task) {
        this.interval = interval;
        this.handler = handler;
        this.task = task;
    }

    public void start() {
        // A second start() would otherwise post a second chain of ticks; this check keeps a single
        // chain.
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
