/*
 * Converts density-independent pixel values to physical pixels using the display density from a
 * Context's resources, with dipToPx scaling by getDensity and rounding. Each method first asks the
 * Robust PatchProxy whether a patch covers it and, if one does, returns the dispatched result
 * instead of running its own body.
 */
package com.sankuai.waimai.platform.widget.filterbar.view.view.rangeseekbar;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DensityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static float getDensity(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Density comes from DisplayMetrics.density, so it matches the platform density bucket.
        // For example, a densityDpi of 320 gives 2.0.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13603370) ? ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13603370)).floatValue() : context.getResources().getDisplayMetrics().density;
    }

    public static int dipToPx(Context context, int i2) {
        Object[] objArr = {context, new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Math.round rounds halves upward, so 3 dp at density 1.5 gives 4.5, which becomes 5 px.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11842979) ? ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11842979)).intValue() : Math.round(i2 * getDensity(context));
    }
}
