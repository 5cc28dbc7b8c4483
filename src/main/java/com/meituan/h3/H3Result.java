/*
 * Bundles one request's outcome as an H3Exception, an integer code and an H3Metrics, stored as
 * passed.
 */
package com.meituan.h3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class H3Result {
    public H3Exception error;
    public int code;
    public H3Metrics metrics;

    public H3Result(final H3Exception error, final int code, final H3Metrics metrics) {
        if (PatchProxy.isSupport(new Object[]{error, new Integer(code), metrics}, this, changeQuickRedirect, 2607447)) {
            PatchProxy.accessDispatch(new Object[]{error, new Integer(code), metrics}, this, changeQuickRedirect, 2607447);
            return;
        }
        // Nothing checks that error and code agree, and null error or metrics values are kept as
        // given.
        this.error = error;
        this.code = code;
        this.metrics = metrics;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
