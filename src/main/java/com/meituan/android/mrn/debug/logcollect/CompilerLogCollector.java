/*
 * Collects compiler logs by downloading them from the default debug server into the collector's
 * log file when collection finishes. A failed download is reported to the error handler rather
 * than thrown.
 */
package com.meituan.android.mrn.debug.logcollect;

import android.content.Context;

import com.meituan.android.mrn.debug.DebugHostManager;
import com.meituan.android.mrn.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public class CompilerLogCollector extends FileLogCollector2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CompilerLogCollector(Context context, File file) {
        super(context, file);
        // The patch check comes after super because a Java constructor must call super first.
        if (PatchProxy.isSupport(new Object[]{context, file}, this, changeQuickRedirect, 9029556)) {
            PatchProxy.accessDispatch(new Object[]{context, file}, this, changeQuickRedirect, 9029556);
        }
    }

    /**
     * 从调试服下载编译日志到日志文件
     */
    @Override
    public void finishCollect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6993849)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6993849);
            return;
        }
        String url = String.format("http://%s/download/compiler-logs", DebugHostManager.INSTANCE.getDefaultDebugHost());
        try {
            NetworkUtils.download(url, getLogFile());
        } catch (IOException e) {
            // The IOException goes to handleError, so finishCollect returns normally.
            handleError(e);
        }
    }
}
