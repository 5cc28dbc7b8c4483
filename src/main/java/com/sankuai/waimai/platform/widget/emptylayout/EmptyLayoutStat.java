/*
 * Static hook for reporting empty-layout user actions.
 */
package com.sankuai.waimai.platform.widget.emptylayout;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public class EmptyLayoutStat {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes an action code, such as 1002 sent on notice clicks, along with a context.
     */
    public static void reportAction(int action, Context context) {}
}
