// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): while started, sends the listener a
// progress event (2005, with EVT_PLAY_PROGRESS_MS and EVT_PLAY_DURATION_MS) every interval on the main thread.
package com.sankuai.meituan.player.vodlibrary;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ProgressMonitor {
    public static final int EVENT_PROGRESS = 2005;

    private final Selectable player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NamedConstant listener;
    private int interval = 500;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            NamedConstant target = listener;
            if (target != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_ID", EVENT_PROGRESS);
                bundle.putInt("EVT_PLAY_PROGRESS_MS", player.getCurrentPosition());
                bundle.putInt("EVT_PLAY_DURATION_MS", player.getDuration());
                target.onPlayEvent(player, EVENT_PROGRESS, bundle);
            }
            handler.postDelayed(this, interval);
        }
    };

    public ProgressMonitor(Selectable player) {
        this.player = player;
    }

    public void setListener(NamedConstant listener) {
        this.listener = listener;
    }

    public void setInterval(int millis) {
        if (millis > 0) {
            interval = millis;
        }
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, interval);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
