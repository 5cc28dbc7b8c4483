/*
 * An IOException that carries an integer code and a message in its own public fields;
 * H3Exchange.fail and failQuic throw it and H3Result holds it.
 */
package com.meituan.h3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class H3Exception extends IOException {
    public int code;
    public String message;
    public Exception cause;

    public H3Exception(final int code, final String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, changeQuickRedirect, 4521697)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, changeQuickRedirect, 4521697);
            return;
        }
        // cause is set to null here and nothing in this class fills it.
        this.message = message;
        this.code = code;
        this.cause = null;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
