package com.sankuai.waimai.mach.assistant.playground.colorpicker;

import android.content.Context;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DimenUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Transforms a dimension in dp (density-independent pixels) to pixels.
     *
     * @param context the context.
     * @param dp      the size in dp.
     * @return the size in pixels.
     */
    public static int dpToPx(Context context, float dp) {
        Object[] objArr = {context, new Float(dp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7172384)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7172384)).intValue();
        }
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        // Rounds half up: 1.5 px becomes 2 and 1.4 px becomes 1.
        int densityInt = (int) (density + 0.5);

        // A positive dp never gives 0 px. For example, 0.2 dp at density 1.0 gives 0.2 px, which
        // rounds to 0 and is raised to 1.
        if (densityInt == 0 && density > 0) {
            densityInt = 1;
        }

        return densityInt;
    }
}
