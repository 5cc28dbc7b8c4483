/*
 * React Native module whose uploadLog copies the day strings and runs one Upload per call. An
 * Upload arms its TimeoutTask, registers itself with Logan.setOnLisenterUploadLogStatus and calls
 * Logan.s with the days, the uuid and a fixed tag. A status callback is moved to the main thread,
 * where success resolves the promise and any other status schedules a retry through
 * RetryScheduler. RetryScheduler's callback either makes another attempt or rejects the promise
 * once the limit is reached.
 */
package com.sankuai.health.doctor.bridge.common;

import android.os.Handler;
import android.os.Looper;

import com.dianping.networklog.Logan;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.sankuai.health.doctor.logcenter.LogUploadListener;
import com.sankuai.health.doctor.logcenter.RetryScheduler;
import com.sankuai.health.doctor.logcenter.TimeoutTask;
import com.sankuai.health.doctor.utils.CommonParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the Logan logs of the given days to the log center. An upload that fails, or has no
 * answer within TimeoutTask's 60 s, is tried again by RetryScheduler (30 s, 60 s, ...); once the
 * retry limit is reached the call is rejected.
 */
public class SGIMLogcenterReportModule extends ReactContextBaseJavaModule {
    /** Logan's upload status for a finished upload (the one LoganKit shows the upload list for). */
    public static final int UPLOAD_SUCCESS = -101;

    /**
     * Bound to the main looper, so status callbacks from any thread are handled one at a time on
     * the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SGIMLogcenterReportModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SGIMLogcenterReportModule";
    }

    /**
     * dates: days as yyyy-MM-dd. Resolves with the uploaded days.
     */
    @ReactMethod
    public void uploadLog(ReadableArray dates, final Promise promise) {
        // A null or empty array is rejected with code "-1" before any Upload is made.
        if (dates == null || dates.size() == 0) {
            promise.reject("-1", "error param!");
            return;
        }
        final String[] days = new String[dates.size()];
        for (int i = 0; i < days.length; i++) {
            // Copied into a plain String[] so the Upload does not depend on the bridge array after
            // this call returns.
            days[i] = dates.getString(i);
        }
        new Upload(days, new LogUploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<Object> list) {
                WritableArray uploaded = Arguments.createArray();
                for (Object day : list) {
                    // Each day is pushed as its String.valueOf, so the promise resolves to the
                    // requested days in request order.
                    uploaded.pushString(String.valueOf(day));
                }
                promise.resolve(uploaded);
            }

            @Override
            public void onFail() {
                // Reached only from onRetryLimit when the limit is reached, never after a single
                // failed status.
                promise.reject("-1", "log upload failed");
            }
        }).start();
    }

    /**
     * One upload with its timeout and retries. Callbacks come on the main thread.
     */
    public class Upload implements Logan.b, TimeoutTask.TimeoutListener, RetryScheduler.RetryCallback {
        public final String[] days;
        public final LogUploadListener listener;
        public final TimeoutTask timeoutTask;
        public final RetryScheduler retryScheduler;
        /**
         * Once true, later status, timeout and retry callbacks return without acting, so the
         * promise is settled at most once.
         */
        public boolean finished;

        public Upload(String[] days, LogUploadListener listener) {
            this.days = days;
            this.listener = listener;
            this.timeoutTask = new TimeoutTask(this);
            this.retryScheduler = new RetryScheduler(this);
        }

        public void start() {
            listener.onStart();
            // attempt runs again from onRetryLimit(false); each time it arms a new timeout and
            // registers this object again before calling Logan.s.
            attempt();
        }

        public final void attempt() {
            // Armed before the call, so an attempt whose status never arrives still ends in
            // onTimeout.
            timeoutTask.scheduleTimeout();
            Logan.setOnLisenterUploadLogStatus(this);
            Logan.s(days, CommonParams.getUuid(), "doctor");
        }

        @Override
        public void onLisenterUploadLogStatus(String name, final int status) {
            // Logan may call on any thread, so the handling is posted to mainHandler.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (finished || timeoutTask.isDone()) {
                        // Already timed out; the retry is under way.
                        return;
                    }
                    // Cancelled first, so this status alone ends the attempt and onTimeout cannot
                    // schedule a second retry for it.
                    timeoutTask.cancelTimeout();
                    // Only UPLOAD_SUCCESS counts as done; every other status value leads to a
                    // retry.
                    if (status == UPLOAD_SUCCESS) {
                        finished = true;
                        retryScheduler.cancelRetry();
                        // Success reports every requested day, taken from days rather than from
                        // the status, which names only one file.
                        List<Object> uploaded = new ArrayList<>();
                        for (String day : days) {
                            uploaded.add(day);
                        }
                        listener.onSuccess(uploaded);
                    } else {
                        retryScheduler.scheduleRetry();
                    }
                }
            });
        }

        @Override
        public void onTimeout() {
            // A timeout after success or final failure is ignored.
            if (!finished) {
                retryScheduler.scheduleRetry();
            }
        }

        @Override
        public void onRetryLimit(boolean isReachLimit) {
            if (finished) {
                return;
            }
            // When the limit is reached, the upload finishes, the pending retry is cancelled and
            // the promise is rejected; otherwise another attempt starts with a fresh timeout.
            if (isReachLimit) {
                finished = true;
                retryScheduler.cancelRetry();
                listener.onFail();
            } else {
                attempt();
            }
        }
    }
}
