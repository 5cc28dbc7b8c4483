/*
 * Cycles a marker's icon through a list of bitmaps, one frame per message on an Android Handler
 * bound to the constructing thread's Looper. Each handled message shows the current frame, queues
 * the next message after frameTime milliseconds and advances index, so the loop keeps itself
 * going. The chain stops only when the marker reports it was removed, the list has no entry at
 * index, or cancel() drops all pending messages.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.os.Handler;
import android.os.Message;

import com.sankuai.meituan.mapsdk.core.annotations.Marker;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;

import java.util.List;

public class FrameAnimator {
    public static final int frameRate = 30;
    public Handler mHandler;
    public Marker iMarker;
    public int index = 0;
    public int capacity;
    public int frameTime;
    public List<BitmapIcon> bitmapDescriptors;

    public FrameAnimator(Marker iMarker, List<BitmapIcon> bitmapDescriptors) {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!FrameAnimator.this.iMarker.isRemoved()) {
                    // Wraps index back to 0 once it reaches capacity. With an empty list, index 0
                    // equals capacity 0, the size check below fails, and no further frame is
                    // queued.
                    index = index == capacity ? 0 : index % capacity;
                    if (FrameAnimator.this.bitmapDescriptors != null && FrameAnimator.this.bitmapDescriptors.size() > index) {
                        FrameAnimator.this.iMarker.setIcon(FrameAnimator.this.bitmapDescriptors.get(index));
                        // The next frame is queued only after a frame is actually shown.
                        mHandler.sendEmptyMessageDelayed(0, frameTime);
                    }
                    index++;
                }
                return false;
            }
        });

        this.iMarker = iMarker;
        // The list must be non-null here, or size() throws. Its size is captured once, so later
        // changes to the list are not seen by the wrap above.
        this.capacity = bitmapDescriptors.size();
        this.bitmapDescriptors = bitmapDescriptors;
        // delay between two frames in milliseconds
        this.frameTime = iMarker.getPeriod() * 1000 / frameRate;
    }

    public void cancel() {
        // A null token removes every pending frame message. Calling start() again resumes from the
        // current index.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void start() {
        mHandler.sendEmptyMessage(0);
    }
}
