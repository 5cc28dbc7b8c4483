/*
 * Checked exception that carries only a message. It is used in the shown code for timed-out
 * downloads, failed or 304 responses, and the unknown outcome of downloadBlocking. The message is
 * set before the PatchProxy check runs.
 */
package com.sankuai.waimai.mach.assistant.playground.autorefresh;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TemplateLoadException extends Exception {
    public TemplateLoadException(String message) {
        super(message);
        Object[] args = {message};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5089799)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5089799);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
