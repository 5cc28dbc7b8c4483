/*
 * Process-wide boolean switch, false until setEnabled(true); access is unsynchronized.
 */
package com.sankuai.health.doctor.app;

public class AppFlags {
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AppFlags.enabled = enabled;
    }
}
