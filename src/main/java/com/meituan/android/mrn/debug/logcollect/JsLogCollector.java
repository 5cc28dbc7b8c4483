/*
 * Streams log lines tagged ReactNativeJS into the log file while the collector is started. onStart
 * creates a single-thread executor and runs LogUtils.collectLog on it; the callback's
 * shouldContinue returns isStarted(), so reading goes on until the collector stops, and onStop
 * shuts the executor down.
 */
package com.meituan.android.mrn.debug.logcollect;

import android.content.Context;

import com.meituan.android.mrn.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.util.concurrent.ExecutorService;

// 将 ReactNativeJS 日志收集到文件
public class JsLogCollector extends FileLogCollector {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created by onStart and null before that, which is why onStop checks it before calling
     * shutdown.
     */
    public ExecutorService executor;

    public JsLogCollector(Context context, File logFile) {
        super(context, logFile);
        if (PatchProxy.isSupport(new Object[]{context, logFile}, this, changeQuickRedirect, 13292580)) {
            PatchProxy.accessDispatch(new Object[]{context, logFile}, this, changeQuickRedirect, 13292580);
            return;
        }
        executor = null;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16403412)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16403412);
            return;
        }
        super.onStart();

        executor = Jarvis.newSingleThreadExecutor("reportLog");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // With no log file there is nowhere to write, so the collector stops itself before
                // reading anything.
                if (null == getLogFile()) {
                    stop();
                    return;
                }

                LogUtils.collectLog("ReactNativeJS", null, getLogFile(), new LogUtils.LogCollectCallback() {
                    @Override
                    public boolean shouldContinue(String message) {
                        // Checked for each message; once the collector is stopped, collection
                        // ends.
                        return isStarted();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Read errors go to the shared handleError path.
                        handleError(throwable);
                    }
                });
            }
        });
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5404528)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5404528);
            return;
        }
        super.onStop();
        if (executor != null) {
            executor.shutdown();
        }
    }
}
