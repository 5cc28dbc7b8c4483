/*
 * A process-wide volatile flag, false until set; writes from any thread are visible to later
 * reads.
 */
package com.sankuai.common.utils.shortcut;

/**
 * Device facts for pinning: whether pinning app widgets is turned off on this device.
 */
public final class DeviceEnv {
    public static volatile boolean appWidgetPinDisabled;

    public static boolean isAppWidgetPinDisabled() {
        return appWidgetPinDisabled;
    }
}
