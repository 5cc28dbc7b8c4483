/*
 * Int constants for swatch shapes. The IntDef with SOURCE retention lets lint check the values,
 * while at runtime they are plain ints.
 */
package com.sankuai.waimai.mach.assistant.playground.colorpicker;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Shape of a color swatch: 0 square, 1 circle.
 */
@IntDef({ColorShape.SQUARE, ColorShape.CIRCLE})
@Retention(RetentionPolicy.SOURCE)
public @interface ColorShape {
    int SQUARE = 0;
    int CIRCLE = 1;
}
