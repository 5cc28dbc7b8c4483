// Stand-in for the EPassport SDK account-management module (com.meituan.epassport.manage): c() sets the module up (here: marks it ready).
package com.meituan.epassport.manage;

public final class a {
    private static volatile boolean ready;

    private a() {
    }

    public static void c() {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }
}
