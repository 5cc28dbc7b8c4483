// Stand-in for React Native's PixelUtil (com.facebook.react.uimanager.x): converts dp to pixels with the screen density.
package com.facebook.react.uimanager;

import android.content.res.Resources;
import android.util.TypedValue;

public class x {
    /** dp to pixels. */
    public static float g(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
