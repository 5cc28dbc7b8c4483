/*
 * Static checks that map inputs are usable before other code consumes them. A coordinate must be
 * non-null, finite and inside latitude [-90, 90] and longitude [-180, 180], and bounds need both
 * corners to pass that test. The remaining helpers test only for null, emptiness or zero. Every
 * method first offers its arguments to PatchProxy, and when the redirect in changeQuickRedirect
 * handles the call, its boxed result is returned instead of the local check.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

import java.util.List;

public class LatLngValidator {
    /**
     * While this stays null, each method runs its own check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isValidLatLng(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 1998165)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 1998165)).booleanValue();
        } else if (latLng == null || latLng.longitude < -180.0d || latLng.longitude > 180.0d || Double.isNaN(latLng.longitude) || Double.isInfinite(latLng.longitude) || latLng.latitude < -90.0d || latLng.latitude > 90.0d || Double.isNaN(latLng.latitude) || Double.isInfinite(latLng.latitude)) {
            // The limits are inclusive, so (90, 180) passes and (90.5, 0) fails. NaN fails every
            // range comparison, which is why the explicit isNaN tests are needed to reject it.
            return false;
        } else {
            return true;
        }
    }

    public static boolean isValidBounds(LatLngBounds latLngBounds) {
        Object[] objArr = {latLngBounds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each corner is validated on its own; the two corners are never compared, so swapped
        // corners still pass.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 2505906) ? ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 2505906)).booleanValue() : (latLngBounds == null || !isValidLatLng(latLngBounds.southwest) || !isValidLatLng(latLngBounds.northeast)) ? false : true;
    }

    public static boolean isValidPoint(PointF pointF) {
        Object[] objArr = {pointF};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Any non-null point passes; its coordinates, even NaN, are not inspected.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 3483485) ? ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 3483485)).booleanValue() : pointF != null;
    }

    public static boolean hasLatLngs(List<LatLng> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A null list and an empty list both give false; the elements themselves are not
        // validated.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 8320798) ? ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 8320798)).booleanValue() : list != null && list.size() > 0;
    }

    public static boolean isNonZero(long j) {
        Object[] objArr = {Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 15972808) ? ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 15972808)).booleanValue() : j != 0;
    }
}
