// Stand-in for the Mach template engine's bundle manager log (com.sankuai.waimai.mach.manager_new.common): to logcat.
package com.sankuai.waimai.mach.manager_new.common;

import android.util.Log;

public class ManagerLogger {
    public static void log(String message) {
        Log.i("MachManager", String.valueOf(message));
    }
}
