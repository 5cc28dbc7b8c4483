/*
 * Wraps a CIPStorageCenter to read and write string values, with one lazily created process-wide
 * instance bound to the storage name map_mtmap_sdk. getInstance builds it once, using
 * double-checked locking on the volatile mInstance. Later calls return that same object whatever
 * Context they pass. getString and putString forward to the stored center.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CipStorageHelper {

    public volatile static CipStorageHelper mInstance;

    public CIPStorageCenter storage;

    public static ChangeQuickRedirect changeQuickRedirect;

    public CipStorageHelper(@NonNull Context context, String name) {
        if (PatchProxy.isSupport(new Object[]{context, name}, this, changeQuickRedirect, 14493487)) {
            PatchProxy.accessDispatch(new Object[]{context, name}, this, changeQuickRedirect, 14493487);
            return;
        }
        // Passing the application context rather than the caller's gives the center a context tied
        // to the application's lifetime.
        storage = CIPStorageCenter.instance(context.getApplicationContext(),
                name,
                2);
    }


    public static CipStorageHelper getInstance(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1622274)) {
            return (CipStorageHelper) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1622274);
        }
        if (mInstance == null) {
            synchronized (CipStorageHelper.class) {
                // The second null check under the lock means two threads that both saw null before
                // locking still create only one helper.
                if (mInstance == null) {
                    mInstance = new CipStorageHelper(context, "map_mtmap_sdk");
                }
            }
        }
        return mInstance;
    }

    public String getString(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 5978169)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 5978169);
        }
        // An absent key returns the empty-string fallback given here rather than null.
        return storage.getString(key, "");
    }

    public void putString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 12650126)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 12650126);
            return;
        }
        storage.setString(key, value);
    }

}
