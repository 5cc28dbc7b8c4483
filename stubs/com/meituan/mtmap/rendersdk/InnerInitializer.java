// Stand-in for the map renderer's start-up state (com.meituan.mtmap.rendersdk.InnerInitializer): remembers whether the
// renderer's native library was loaded; native calls are allowed only then. There is no renderer build, so no version.
package com.meituan.mtmap.rendersdk;

public class InnerInitializer {
    private static volatile boolean soLoaded;

    public static void setSoLoaded(boolean loaded) {
        soLoaded = loaded;
    }

    /** Whether the named native call may run. */
    public static boolean canNativeBeUsed(String caller) {
        return soLoaded;
    }

    /** Version of the native renderer; empty, as none is present. */
    public static String getVersion() {
        return "";
    }
}
