/*
 * Unchecked exception carrying an EGL failure message; the constructor passes the message to
 * RuntimeException first and only then lets PatchProxy run a registered patch, which therefore
 * cannot skip the super call.
 */
package com.sankuai.meituan.mapsdk.core.render.egl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EglException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EglException(String detailMessage) {
        super(detailMessage);
        Object[] objArr = {detailMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4608189)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4608189);
        }
    }
}
