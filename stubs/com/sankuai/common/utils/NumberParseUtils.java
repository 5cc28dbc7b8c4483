// Stand-in for the common utils library (com.sankuai.common.utils): number parsing with a fallback.
package com.sankuai.common.utils;

public final class NumberParseUtils {
    private NumberParseUtils() {
    }

    public static double parseDouble(String s, double def) {
        if (s == null) {
            return def;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
