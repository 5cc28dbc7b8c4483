/*
 * Static typed getters and setters over one CIPStorageCenter store, opened by name
 * "waimai_takeout" with mode 1 on every call rather than cached. Each method first asks
 * PatchProxy.isSupport whether a redirect is registered under the method's numeric id; if so,
 * PatchProxy.accessDispatch handles the call and the local body is skipped. Otherwise, getters
 * return the caller's default for a null context or when the stored value has another type.
 * Setters and remove do nothing for a null context. Doubles have no typed slot and travel as long
 * bits, so putDouble and getDouble must be used as a pair.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DebugStorage {

    /**
     * Static redirect handle that every method passes to PatchProxy; while it yields no supported
     * redirect, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // The boolean goes into the argument array as Byte 1 or 0, so the dispatcher sees the same
        // arguments in boxed form.
        Object[] objArr = {context, key, Byte.valueOf(defValue ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15326575)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15326575)).booleanValue();
        } else if (context == null) {
            return defValue;
        } else {
            // The store is fetched on each call, so getters and setters always address the same
            // named store.
            CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(context, "waimai_takeout", 1);
            try {
                return cipStorageCenter.getBoolean(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }
    }

    public static double getDouble(Context context, String key, double defValue) {
        // Unlike the other getters, the default must cross the long conversion: a missing key
        // returns doubleToLongBits(defValue), which converts back to exactly defValue.
        Object[] objArr = {context, key, new Double(defValue)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7579077)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7579077)).doubleValue();
        } else if (context == null) {
            return defValue;
        } else {
            CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(context, "waimai_takeout", 1);
            try {
                // doubles are stored as their raw long bits
                return Double.longBitsToDouble(cipStorageCenter.getLong(key, Double.doubleToLongBits(defValue)));
            } catch (ClassCastException e) {
                // Reached when the key holds a non-long value, such as one written by putInt or
                // putString.
                return defValue;
            }
        }
    }

    public static int getInt(Context context, String key, int defValue) {
        Object[] objArr = {context, key, new Integer(defValue)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14912908)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14912908)).intValue();
        } else if (context == null) {
            return defValue;
        } else {
            CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(context, "waimai_takeout", 1);
            try {
                // Reads the integer slot, so a key written by putDouble, which stores a long,
                // lands in the catch below.
                return cipStorageCenter.getInteger(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }
    }

    public static String getString(Context context, String key, String defValue) {
        Object[] objArr = {context, key, defValue};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6429699)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6429699);
        } else if (context == null) {
            return defValue;
        } else {
            CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(context, "waimai_takeout", 1);
            try {
                return cipStorageCenter.getString(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        Object[] objArr = {context, key, Byte.valueOf(value ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With a redirect present, the dispatched call replaces the write entirely.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 165858)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 165858);
        } else if (context != null) {
            CIPStorageCenter.instance(context, "waimai_takeout", 1).setBoolean(key, value);
        }
    }

    public static void putDouble(Context context, String key, double value) {
        Object[] objArr = {context, key, new Double(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 79023)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 79023);
        } else if (context != null) {
            // Stores the IEEE bit pattern, e.g. 1.5 becomes 0x3FF8000000000000L; read it back only
            // through getDouble, or the caller sees the raw bits.
            CIPStorageCenter.instance(context, "waimai_takeout", 1).setLong(key, Double.doubleToLongBits(value));
        }
    }

    public static void putInt(Context context, String key, int value) {
        Object[] objArr = {context, key, new Integer(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14341727)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14341727);
        } else if (context != null) {
            CIPStorageCenter.instance(context, "waimai_takeout", 1).setInteger(key, value);
        }
    }

    public static void putString(Context context, String key, String value) {
        Object[] objArr = {context, key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14813395)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14813395);
        } else if (context != null) {
            CIPStorageCenter.instance(context, "waimai_takeout", 1).setString(key, value);
        }
    }

    public static void remove(Context context, String key) {
        Object[] objArr = {context, key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15894355)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15894355);
        } else if (context != null) {
            // Deletes the key whatever its type, so the next typed get returns its default.
            CIPStorageCenter.instance(context, "waimai_takeout", 1).remove(key);
        }
    }
}
