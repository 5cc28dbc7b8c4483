/*
 * Unchecked exception for the empty-layout widget; the constructor stores the message in its own
 * field and leaves the public detail and cause fields null, which the getters return as they are.
 */
package com.sankuai.waimai.platform.widget.emptylayout;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EmptyLayoutException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String detail;
    public String message;
    public Throwable cause;

    public EmptyLayoutException(@NonNull String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this constructor, it runs instead and the field
        // assignments below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7647552)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7647552);
            return;
        }
        this.message = message;
        this.detail = null;
        this.cause = null;
    }

    public String getDetail() {
        return this.detail;
    }

    public Throwable getError() {
        return this.cause;
    }
}
