// Stand-in for the common utils library (com.sankuai.common.utils): int parsing with a fallback.
package com.sankuai.common.utils;

public final class n {
    private n() {
    }

    public static int b(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
