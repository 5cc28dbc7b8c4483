/*
 * Collects native logs into the given file on a dedicated background thread. The thread starts
 * with the collector and keeps reading only while the collector reports itself started. Errors go
 * to handleError, and stopping shuts the thread down.
 */
package com.meituan.android.mrn.debug.logcollect;

import android.content.Context;

import com.meituan.android.mrn.utils.LogUtils;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * MRN Android原生日志收集器
 *
 */
public class NativeLogCollector extends FileLogCollector {

    /**
     * Created in onStart and null until then, which onStop checks.
     */
    public ExecutorService executor = null;

    public NativeLogCollector(final Context context, final File logFile) {
        super(context, logFile);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start makes a new single-thread executor, so every session has its own worker.
        executor = Jarvis.newSingleThreadExecutor("reportLog");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null log file stops the collector at once from the worker thread.
                if (getLogFile() == null) {
                    // 参数缺失，无法采集日志
                    stop();
                } else {
                    LogUtils.collectLog(null, null, getLogFile(), new LogUtils.LogCollectCallback() {
                        // Checked during collection, so reading ends soon after isStarted turns
                        // false.
                        @Override
                        public boolean shouldContinue(String data) {
                            // 检测中途停止的问题
                            return isStarted();
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(e);
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        if (executor != null) {
            // shutdown does not interrupt the running task; that task ends through shouldContinue
            // instead.
            executor.shutdown();
        }
    }
}
