/*
 * Small numeric helpers that return a value instead of throwing on an empty range or bad text.
 */
package com.sankuai.waimai.foundation.utils;

/**
 * Number helpers.
 */
public class NumberUtils {

    public static int clamp(int value, int min, int max) {
        // Assumes min <= max; with min 5 and max 1, value 3 gives 5 because the min test runs
        // first.
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * Where value lies between min and max, from 0 to 1; 0 when the range is empty.
     */
    public static float fraction(float value, float min, float max) {
        if (max <= min) {
            return 0f;
        }
        // e.g. value 15 in 10..20 gives 0.5; values outside the range are pinned to 0 or 1.
        float f = (value - min) / (max - min);
        return f < 0f ? 0f : (f > 1f ? 1f : f);
    }

    public static double parseDouble(String text, double defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            // Trims first, so " 2.5 " parses to 2.5; unparsable or empty text returns defValue.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
