// Stand-in for the Dianping network SDK (com.dianping.nvnetwork.NVGlobal): its global set-up. That network stack is
// not part of this build and is never set up, so it reports not initialised and has no context.
package com.dianping.nvnetwork;

import android.content.Context;

public class NVGlobal {
    public static boolean isInit() {
        return false;
    }

    public static Context context() {
        return null;
    }
}
