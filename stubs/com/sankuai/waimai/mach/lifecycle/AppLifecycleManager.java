// Stand-in for the Mach template engine (com.sankuai.waimai.mach.lifecycle): keeps the registered app-status
// listeners.
package com.sankuai.waimai.mach.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLifecycleManager {
    private static final AppLifecycleManager INSTANCE = new AppLifecycleManager();
    private final List<AppStatusListener> listeners = new CopyOnWriteArrayList<>();

    public static AppLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void register(AppStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(AppStatusListener listener) {
        listeners.remove(listener);
    }
}
