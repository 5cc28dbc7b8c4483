/*
 * Runs a 60-second timeout whose listener fires on the main thread. scheduleTimeout queues this
 * task as a delayed message tagged WHAT_TIMEOUT. Delivery calls run, which notifies the listener
 * and then clears any other queued copies. isDone is true whenever no tagged message is queued:
 * before scheduling, after firing, or after cancelTimeout.
 */
package com.sankuai.health.doctor.logcenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public class TimeoutTask implements Runnable {
    private static final int WHAT_TIMEOUT = 0x110;
    private static final int TIMEOUT_TIME_OUT = 60_000;

    // 超时回调
    public interface TimeoutListener {
        void onTimeout();
    }

    public Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    public TimeoutListener listener;

    public TimeoutTask(@NotNull TimeoutListener listener) {
        this.listener = listener;
    }

    // 开始倒计时
    public void scheduleTimeout() {
        // Making this object the message callback means the Handler invokes run() on delivery,
        // while the what tag lets isDone find the pending message.
        Message message = Message.obtain(handler, this);
        message.what = WHAT_TIMEOUT;
        handler.sendMessageDelayed(message, TIMEOUT_TIME_OUT);
    }

    @Override
    public void run() {
        listener.onTimeout();
        // Removes copies left by repeated scheduleTimeout calls, so a single timeout fires only
        // once.
        cancelTimeout();
    }

    // 取消超时
    public void cancelTimeout() {
        handler.removeCallbacks(this);
    }

    // 是否完成
    public boolean isDone() {
        // removeCallbacks drops messages by their callback, so cancelled timeouts also count as
        // done.
        return !handler.hasMessages(WHAT_TIMEOUT);
    }
}
