/*
 * Dialog subclass whose touch dispatch catches any Exception thrown while delivering a touch
 * event. It logs the exception through Logger and reports the event as unconsumed instead of
 * letting it propagate.
 */
package com.sankuai.waimai.touchmatrix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.Logger;

public class SafeDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // android.app.Dialog, android.view.Window.Callback
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10067627)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10067627)).booleanValue();
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logger.logException(e);
            // Returning false reports the event as not consumed, so a failing event ends here
            // instead of escaping the touch path.
            return false;
        }
    }

    public SafeDialog(@NonNull Context context, int themeResId) {
        // super runs before the PatchProxy check, so the dialog is always built with the given
        // theme.
        super(context, themeResId);
        Object[] objArr = {context, Integer.valueOf(themeResId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10140911)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10140911);
        }
    }
}
