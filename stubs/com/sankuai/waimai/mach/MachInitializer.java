// Stand-in for the Mach template engine's start-up (com.sankuai.waimai.mach): there is no engine to start, so init()
// only records that it ran and hands the application context to MachCommon.
package com.sankuai.waimai.mach;

import com.meituan.android.singleton.ContextSingleton;
import com.sankuai.waimai.mach.common.MachCommon;

public class MachInitializer {
    private static volatile boolean initialized;

    public static synchronized void init() {
        if (!initialized) {
            MachCommon.getInstance().setContext(ContextSingleton.getAppContext());
            initialized = true;
        }
    }
}
