/*
 * Process-wide store of GestureRecord objects, reached through getInstance. add, getRecords and
 * clear each lock on the cache object. getRecords hands back the stored list itself, so a caller
 * that reads or iterates it does so outside that lock.
 */
package com.meituan.android.common.statistics.gesture.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class GestureCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<GestureRecord> records;

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built once, when InstanceHolder is first loaded on the first getInstance call;
         * getInstance always returns this object.
         */
        public static GestureCache instance = new GestureCache();
    }

    public static GestureCache getInstance() {
        return InstanceHolder.instance;
    }

    public GestureCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12132952)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12132952);
            return;
        }
        records = new ArrayList<>();
    }

    public final void add(GestureRecord record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, changeQuickRedirect, 15867190)) {
            PatchProxy.accessDispatch(new Object[]{record}, this, changeQuickRedirect, 15867190);
            return;
        }
        synchronized (this) {
            records.add(record);
        }
    }

    public final List<GestureRecord> getRecords() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1430661)) {
            return (List<GestureRecord>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1430661);
        }
        synchronized (this) {
            // The lock covers only reading the field. The same list object is returned, not a
            // copy, so later add or clear calls change what the caller holds.
            return records;
        }
    }

    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8129531)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8129531);
            return;
        }
        synchronized (this) {
            records.clear();
        }
    }
}
