/*
 * Holds one error outcome: an optional throwable, an optional log record and a silent flag, set
 * through one of two constructors; the constructor without a throwable leaves both the throwable
 * and the logger null.
 */
package com.sankuai.waimai.platform.widget.emptylayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.log.LogRecord;

public class ErrorReport {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Throwable throwable;
    public LogRecord logger;
    public boolean silent;

    public ErrorReport(Throwable throwable, boolean silent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so the patch dispatcher
        // receives it in the argument array.
        Object[] objArr = {throwable, new Byte(silent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16526708)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16526708);
            return;
        }
        this.throwable = throwable;
        // Neither constructor sets a log record; it stays null until assigned through the public
        // field.
        this.logger = null;
        this.silent = silent;
    }

    public ErrorReport(boolean silent) {
        Object[] objArr = {new Byte(silent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9331300)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9331300);
            return;
        }
        this.throwable = null;
        this.logger = null;
        this.silent = silent;
    }
}
