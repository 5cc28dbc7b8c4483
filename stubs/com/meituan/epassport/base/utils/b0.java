// Stand-in for the EPassport SDK (com.meituan.epassport.base.utils): string helpers (c = null or empty).
package com.meituan.epassport.base.utils;

public final class b0 {
    private b0() {
    }

    public static boolean c(String s) {
        return s == null || s.length() == 0;
    }
}
