/*
 * Builds a StaticLayout through StaticLayout.Builder, which exists only from API 23, from
 * arguments given in one call.
 */
package com.sankuai.waimai.platform.widget.tag.util;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Builds text layouts for the tag text.
 */
public class TextLayoutUtil {

    /**
     * A StaticLayout of source[start, end) in width pixels, at most maxLines lines, ellipsized at
     * ellipsizedWidth.
     */
    public static Layout createLayout(CharSequence source, int start, int end, TextPaint paint, int width,
                                      Layout.Alignment align, float spacingMult, float spacingAdd, boolean includePad,
                                      TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int maxLines) {
        // A negative width is raised to 0 because Layout throws on a negative width. The builder's
        // setLineSpacing takes the added spacing first and the multiplier second, the reverse of
        // this method's parameter order.
        return StaticLayout.Builder.obtain(source, start, end, paint, Math.max(width, 0))
                .setAlignment(align)
                .setLineSpacing(spacingAdd, spacingMult)
                .setIncludePad(includePad)
                .setEllipsize(ellipsize)
                .setEllipsizedWidth(ellipsizedWidth)
                .setMaxLines(maxLines)
                .build();
    }
}
