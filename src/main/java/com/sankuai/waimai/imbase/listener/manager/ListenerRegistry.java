/*
 * Holds one process-wide registry that maps short channel values to SessionListener instances. The
 * registry is built the first time getInstance reaches the holder class. Lookups go through
 * getListener, which returns null for any channel without an entry.
 */
package com.sankuai.waimai.imbase.listener.manager;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.imbase.listener.SessionListener;

public class ListenerRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys are the short channel values widened to int; SparseArray.get returns null for an absent
     * key.
     */
    public SparseArray<SessionListener> listeners;

    public ListenerRegistry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16435628)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16435628);
            return;
        }
        this.listeners = new SparseArray<>();
    }

    public static ListenerRegistry getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11429244)) {
            return (ListenerRegistry) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11429244);
        }
        return InstanceHolder.getInstance();
    }

    public SessionListener getListener(short type) {
        // new Short boxes the primitive because the patch dispatch takes an Object array.
        Object[] objArr = {new Short(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With no patch this is a plain SparseArray lookup on the widened channel value.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 442618) ? (SessionListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 442618) : this.listeners.get(type);
    }

    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created during InstanceHolder's class initialization, which the JVM runs once on first
         * access, so every getInstance caller shares this single registry.
         */
        public static final ListenerRegistry instance = new ListenerRegistry();

        public static ListenerRegistry getInstance() {
            return instance;
        }
    }
}
