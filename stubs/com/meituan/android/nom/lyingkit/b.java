// Stand-in for the Lyingkit module-call SDK (com.meituan.android.nom.lyingkit): calls a service another module provides, by name.
// No module provides services here, so every call finds none and answers null.
package com.meituan.android.nom.lyingkit;

public class b {

    public static Object a(LyingkitZone zone, String service, Object... args) {
        return null;
    }
}
