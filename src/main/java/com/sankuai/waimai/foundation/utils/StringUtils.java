/*
 * Null-safe emptiness check for any CharSequence; text of only whitespace counts as non-empty.
 */
package com.sankuai.waimai.foundation.utils;

/**
 * String helpers.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
