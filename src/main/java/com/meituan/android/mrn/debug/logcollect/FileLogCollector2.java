/*
 * Adds a finishCollect hook that runs after the parent's stop handling, so each subclass can
 * finalise its output once collection has ended.
 */
package com.meituan.android.mrn.debug.logcollect;

import android.content.Context;

import java.io.File;

/**
 * 基于新处理流程的日志采集器
 */
public abstract class FileLogCollector2 extends FileLogCollector {

    public FileLogCollector2(final Context context, final File logFile) {
        super(context, logFile);
    }

    @Override
    public void onStop() {
        super.onStop();

        finishCollect();
    }

    /**
     * 采集结束
     */
    public abstract void finishCollect();

}
