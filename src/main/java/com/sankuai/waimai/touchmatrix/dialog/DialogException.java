/*
 * Checked exception carrying only a message; the message reaches Exception before the PatchProxy
 * check, so it is always set.
 */
package com.sankuai.waimai.touchmatrix.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DialogException(String msg) {
        super(msg);
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4005047)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4005047);
        }
    }
}
