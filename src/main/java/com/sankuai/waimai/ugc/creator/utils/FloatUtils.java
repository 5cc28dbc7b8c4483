/*
 * Treats two floats as equal when they differ by less than 0.001, e.g. 1.0 and 1.0005. NaN equals
 * nothing, not even itself.
 */
package com.sankuai.waimai.ugc.creator.utils;

/**
 * Float comparison with a tolerance for rounding.
 */
public final class FloatUtils {
    private static final float EPSILON = 0.001f;

    private FloatUtils() {
    }

    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }
}
