/*
 * Reports map-type availability by probing for classes on this class's loader, or by asking the
 * native initializer. Nothing is cached, so each call repeats the check.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.meituan.mtmap.rendersdk.InnerInitializer;

/**
 * Which map vendors can be used in this app: a vendor is available when its map SDK is packaged in the app; the
 * Meituan map (type 3) when its engine's native library is loaded.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Type 0: the GaoDe (AMap) map SDK. */
    public static boolean isMapTypeZeroAvailable() {
        return hasClass("com.amap.api.maps.MapView");
    }

    /** Type 1: the Tencent map SDK. */
    public static boolean isMapTypeOneAvailable() {
        return hasClass("com.tencent.tencentmap.mapsdk.maps.MapView");
    }

    /** Type 3: the Meituan map of this SDK. */
    public static boolean isMapTypeThreeAvailable() {
        return InnerInitializer.canNativeBeUsed("BitmapUtils.isMapTypeThreeAvailable");
    }

    private static boolean hasClass(String name) {
        try {
            // Passing false looks the class up without running its static initializers, so the
            // probe has no side effects.
            Class.forName(name, false, BitmapUtils.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
