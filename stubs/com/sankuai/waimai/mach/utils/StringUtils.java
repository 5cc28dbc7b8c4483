// Stand-in for the Mach template engine's string helper (com.sankuai.waimai.mach.utils): a URL to a safe file name.
package com.sankuai.waimai.mach.utils;

public class StringUtils {

    /** Every character other than letters, digits, '.', '-' and '_' becomes '_'. */
    public static String toFileName(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
