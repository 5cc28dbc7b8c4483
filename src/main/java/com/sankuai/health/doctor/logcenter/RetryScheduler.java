/*
 * Schedules delayed retries on the main thread with a delay that grows linearly, and reports
 * through RetryCallback whether the retry limit has been reached. scheduleRetry posts this object
 * as a tagged Message on a main-looper Handler. The Handler later calls run, which passes the
 * callback a flag computed from the shared retryCount. cancelRetry clears both the count and any
 * pending message. Each method first asks PatchProxy whether a replacement is registered on
 * changeQuickRedirect and, if so, delegates to it and skips its own body.
 */
package com.sankuai.health.doctor.logcenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public class RetryScheduler implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Handler handler;
    /**
     * Retries scheduled since construction or the last cancelRetry; it also sets the delay of the
     * next retry.
     */
    public int retryCount;

    @NonNull
    public RetryCallback callback;

    public interface RetryCallback {
        void onRetryLimit(boolean isReachLimit);
    }

    public RetryScheduler(@NotNull RetryCallback callback2) {
        Object[] objArr = {callback2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13153306)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13153306);
            return;
        }
        // Because the Handler uses the main looper, run and so the callback execute on the UI
        // thread whichever thread calls scheduleRetry.
        this.handler = new Handler(Looper.getMainLooper());
        this.retryCount = 0;
        this.callback = callback2;
    }

    public void cancelRetry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3710908)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3710908);
            return;
        }
        // Resetting the count restarts the delay sequence at 30 s; removeCallbacks drops the
        // pending message because it was posted with this as its callback.
        this.retryCount = 0;
        this.handler.removeCallbacks(this);
    }

    public void scheduleRetry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2777461)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2777461);
        } else if (!hasNoPendingRetry()) {
        } else {
            // This branch runs only when no message 273 is queued, so repeated calls while a retry
            // is pending neither stack messages nor raise the count; the count rises before the
            // delay is computed, so the first retry waits 30 s, the second 60 s and the fifth 150
            // s (5 * 1000 * 30 ms).
            this.retryCount++;
            // Obtaining the message with this as its callback makes the Handler call run on
            // delivery, and the what value 273 is what hasNoPendingRetry looks for.
            Message obtain = Message.obtain(this.handler, this);
            obtain.what = 273;
            this.handler.sendMessageDelayed(obtain, this.retryCount * 1000 * 30);
        }
    }

    public final boolean hasNoPendingRetry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1416999) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1416999)).booleanValue() : !this.handler.hasMessages(273);
    }

    @Override
    public void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15555293)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15555293);
        } else {
            // The count is not reset here, so from the fifth delivered retry on every run reports
            // the limit until cancelRetry resets it.
            this.callback.onRetryLimit(this.retryCount >= 5);
        }
    }
}
