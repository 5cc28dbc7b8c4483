/*
 * Static helpers that read location data: a two-number location from the current LocationProvider
 * with a fallback to a POI location string saved in preferences, parsing of a comma-separated
 * pair, and the saved accuracy. Each method first lets PatchProxy run a registered patch for its
 * method id and returns that result instead of running the body.
 */
package com.sankuai.waimai.foundation.location;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class LegacyLocationUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the provider's array when it is non-null; otherwise parses the cached POI string,
     * returning null if it is empty, splits into fewer than two parts, or either part is not a
     * number. Example: "31.2-_-121.5" gives {31.2, 121.5}, and any parts after the second are
     * ignored.
     */
    public static double[] getCachedLocation() {
        double[] location;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9946976)) {
            return (double[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9946976);
        }
        // The provider is fetched again for the call; a null provider goes straight to the cached
        // fallback.
        if (CameraMoveReason.getLocationProvider() != null) {
            location = CameraMoveReason.getLocationProvider().getLocation();
        } else {
            location = null;
        }
        if (location != null) {
            return location;
        }
        // Fall back to the cached POI location, stored as two numbers joined by "-_-"
        String poiLocation = LocationPrefs.getPoiLocation();
        if (TextUtils.isEmpty(poiLocation)) {
            return null;
        }
        String[] strArrSplit = poiLocation.split("-_-");
        if (strArrSplit == null || strArrSplit.length < 2) {
            return null;
        }
        double[] dArr = new double[2];
        try {
            dArr[0] = Double.parseDouble(strArrSplit[0]);
            dArr[1] = Double.parseDouble(strArrSplit[1]);
            return dArr;
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Example: "31.2, 121.5" gives {31.2, 121.5}, because Double.valueOf trims surrounding spaces;
     * "31.2" alone, an empty string or "a,b" gives null.
     */
    public static double[] parseLocation(String str) {
        double[] dArr;
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5992161)) {
            return (double[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5992161);
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String[] strArrSplit = str.split(",");
        if (strArrSplit.length < 2) {
            return null;
        }
        try {
            dArr = new double[]{Double.valueOf(strArrSplit[0]).doubleValue(), Double.valueOf(strArrSplit[1]).doubleValue()};
        } catch (NumberFormatException unused) {
            dArr = null;
        }
        return dArr;
    }

    /**
     * Returns 0 when no accuracy has been saved.
     */
    public static int getAccuracy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9610939)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9610939)).intValue();
        }
        return LocationPrefs.getRealLocationAccuracy();
    }
}
