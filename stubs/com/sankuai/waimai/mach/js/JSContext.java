// Stand-in for the Mach template engine (com.sankuai.waimai.mach.js): the script side of one Mach page, seen from a
// component: its page and a way to call script functions. With no script engine here, calls are kept in order.
package com.sankuai.waimai.mach.js;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JSContext {
    private final Context context;
    private final List<Object[]> calls = new ArrayList<>();

    public JSContext(Context context) {
        this.context = context;
    }

    /** The page's activity, or null when the page is not in one. */
    public Activity getActivity() {
        Context c = context;
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            Context base = ((android.content.ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    public Context getCurrentContext() {
        return context;
    }

    /** Calls the named script function with args, later, on the script thread. */
    public void asyncCallJSMethod(String methodName, List<Object> args) {
        synchronized (calls) {
            calls.add(new Object[]{methodName, args});
        }
    }
}
