// Stand-in for the Mach template engine's number helper (com.sankuai.waimai.mach.utils).
package com.sankuai.waimai.mach.utils;

public class NumberUtil {

    /** The text as an int; 0 when it is not one. */
    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
