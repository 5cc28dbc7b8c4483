// Stand-in for the Mach template engine (com.sankuai.waimai.mach.js.debug): the script loggers registered per page.
package com.sankuai.waimai.mach.js.debug;

import com.sankuai.waimai.mach.Mach;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class JsDebugManager {
    private final Map<Mach, List<JsLogger>> loggers = new WeakHashMap<>();

    public synchronized void addLogger(Mach mach, JsLogger logger) {
        if (mach == null || logger == null) {
            return;
        }
        List<JsLogger> list = loggers.get(mach);
        if (list == null) {
            list = new ArrayList<>();
            loggers.put(mach, list);
        }
        if (!list.contains(logger)) {
            list.add(logger);
        }
    }

    public synchronized void removeLogger(Mach mach, JsLogger logger) {
        List<JsLogger> list = mach == null ? null : loggers.get(mach);
        if (list != null) {
            list.remove(logger);
        }
    }
}
