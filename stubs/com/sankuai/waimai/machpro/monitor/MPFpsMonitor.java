// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.monitor): measures the frame rate while a page's list
// scrolls (frames counted with Choreographer between scroll start and stop, while recording).
package com.sankuai.waimai.machpro.monitor;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.List;

public class MPFpsMonitor {
    private final List<Double> scrollFps = new ArrayList<>();
    private boolean recording;
    private boolean counting;
    private int frames;
    private long scrollStart;
    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (counting) {
                frames++;
                Choreographer.getInstance().postFrameCallback(this);
            }
        }
    };
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (!recording) {
                return;
            }
            if (newState != RecyclerView.SCROLL_STATE_IDLE && !counting) {
                counting = true;
                frames = 0;
                scrollStart = SystemClock.elapsedRealtime();
                Choreographer.getInstance().postFrameCallback(frameCallback);
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && counting) {
                counting = false;
                long duration = SystemClock.elapsedRealtime() - scrollStart;
                if (duration > 0) {
                    scrollFps.add(frames * 1000.0 / duration);
                }
            }
        }
    };

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void startRecorder() {
        recording = true;
    }

    public void stopRecorder() {
        recording = false;
        counting = false;
    }

    public List<Double> getScrollFps() {
        return new ArrayList<>(scrollFps);
    }

    public void clearFpsList() {
        scrollFps.clear();
    }
}
