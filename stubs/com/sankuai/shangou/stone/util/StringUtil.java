// Stand-in for the Stone base library (com.sankuai.shangou.stone.util): string helpers.
package com.sankuai.shangou.stone.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
