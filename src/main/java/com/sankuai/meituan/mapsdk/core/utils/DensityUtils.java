/*
 * Converts between dip and pixel values using the density of Resources.getSystem(), the
 * system-wide display metrics rather than any particular Context's resources. dipToPx multiplies
 * by that factor and pxToDip divides by it, so the two are inverses of each other.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Density Utils
 */
public final class DensityUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Convert dip to px.
     *
     * @param dipVal dipValue.
     *
     * @return px value.
     */
    public static float dipToPx(float dipVal) {
        if (PatchProxy.isSupport(new Object[]{dipVal}, null, changeQuickRedirect, 14524872)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{dipVal}, null, changeQuickRedirect, 14524872);
        }
        // With density 2.0, 16 dip becomes 32 px, and pxToDip(32) returns 16 again.
        return dipVal * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Convert px to dip, see {@link #dipToPx(float)}
     *
     * @param pxVal pixel
     *
     * @return dip value
     */
    public static float pxToDip(float pxVal) {
        if (PatchProxy.isSupport(new Object[]{pxVal}, null, changeQuickRedirect, 9243429)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{pxVal}, null, changeQuickRedirect, 9243429);
        }
        // No rounding is applied, so results may be fractional: 3 px at density 2.0 gives 1.5 dip.
        return pxVal / Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getDensity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11498267)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11498267);
        }
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
