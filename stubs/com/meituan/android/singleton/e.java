// Stand-in for the singleton SDK (com.meituan.android.singleton): keeps the location auth key for the locator.
package com.meituan.android.singleton;

public final class e {

    private e() {
    }

    public static void c(String locateAuthKey) {
    }
}
