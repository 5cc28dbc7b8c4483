/*
 * Stores, reads and clears a mock longitude/latitude pair in DebugStorage under two fixed keys.
 * Each method first offers its call to PatchProxy and runs its own body only when
 * PatchProxy.isSupport declines it.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.gpsmock;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.DebugStorage;

public class MockLocationPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These keys are public and non-final, so reassigning either one changes where all three
     * methods read and write.
     */
    public static String longitudeKey = "mock_longitude";

    public static String latitudeKey = "mock_latitude";

    public static void clearMockLocation(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9830621)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9830621);
            return;
        }
        DebugStorage.remove(context, longitudeKey);
        DebugStorage.remove(context, latitudeKey);
    }

    public static double[] getMockLocation(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The result is {longitude, latitude}. A missing value comes back as NaN, which callers
        // test to tell that no mock is set.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1091425) ? (double[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1091425) : new double[]{DebugStorage.getDouble(context, longitudeKey, Double.NaN), DebugStorage.getDouble(context, latitudeKey, Double.NaN)};
    }

    public static void setMockLocation(Context context, double d2, double d3) {
        Object[] objArr = {context, new Double(d2), new Double(d3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12399842)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12399842);
            return;
        }
        // d2 is stored as longitude and d3 as latitude, the same order in which getMockLocation
        // returns them.
        DebugStorage.putDouble(context, longitudeKey, d2);
        DebugStorage.putDouble(context, latitudeKey, d3);
    }
}
