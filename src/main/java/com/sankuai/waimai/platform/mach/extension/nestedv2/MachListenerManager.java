/*
 * Tracks listeners for each Mach instance in one manager that is created eagerly. register adds a
 * listener to that Mach's list, skipping duplicates, and unregister removes it and drops the list
 * once it is empty. Both methods synchronize on the manager, and the weak keys let a collected
 * Mach take its list with it.
 */
package com.sankuai.waimai.platform.mach.extension.nestedv2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.Mach;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MachListenerManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final MachListenerManager instance;
    /**
     * WeakHashMap is not thread-safe, so every access goes through the synchronized methods.
     */
    public Map<Mach, List<Listener>> listenersByMach;

    public interface Listener {
    }

    static {
        // Built during class initialization, which the JVM runs once, so getInstance needs no
        // locking.
        instance = new MachListenerManager();
    }

    public MachListenerManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14790980)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14790980);
        } else {
            this.listenersByMach = new WeakHashMap();
        }
    }

    public synchronized void register(Mach mach, Listener listener) {
        Object[] objArr = {mach, listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1189820)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1189820);
            return;
        }
        List<Listener> list = this.listenersByMach.get(mach);
        if (list == null) {
            // CopyOnWriteArrayList lets the list be read while a register or unregister call
            // changes it.
            list = new CopyOnWriteArrayList<>();
            this.listenersByMach.put(mach, list);
        }
        // contains uses equals, so registering the same listener twice leaves a single entry.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(Mach mach, Listener listener) {
        Object[] objArr = {mach, listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14060956)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14060956);
            return;
        }
        List<Listener> list = this.listenersByMach.get(mach);
        if (list != null) {
            list.remove(listener);
            // Removing the emptied list keeps stale keys out of the map, and a later register
            // creates a fresh list. Unregistering from an unknown Mach does nothing.
            if (list.isEmpty()) {
                this.listenersByMach.remove(mach);
            }
        }
    }

    public static MachListenerManager getInstance() {
        return instance;
    }
}
