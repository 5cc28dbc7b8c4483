/*
 * Checked exception that carries only a message. parse uses it for status 3, when saving or
 * unzipping the downloaded template fails. The message is set before the PatchProxy check runs.
 */
package com.sankuai.waimai.mach.assistant.playground.autorefresh;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnpackException extends Exception {
    public UnpackException(String message) {
        super(message);
        Object[] args = {message};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6523991)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6523991);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
