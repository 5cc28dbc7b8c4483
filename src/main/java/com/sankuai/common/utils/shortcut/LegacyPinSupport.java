/*
 * Decides pin support by asking the PackageManager whether any broadcast receiver matches the
 * INSTALL_SHORTCUT action under MATCH_DEFAULT_ONLY. The three supportsType methods return that
 * same answer and differ only by name.
 */
package com.sankuai.common.utils.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Pinning before Android O: a launcher that receives the INSTALL_SHORTCUT broadcast can pin
 * shortcuts (type 1) and shortcut-backed items (types 16 and 256).
 */
public final class LegacyPinSupport {
    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    public static boolean hasInstallShortcutReceiver(Context context) {
        if (context == null) {
            // A null context gives false before the PackageManager is touched.
            return false;
        }
        try {
            List<ResolveInfo> receivers = context.getPackageManager()
                    .queryBroadcastReceivers(new Intent(ACTION_INSTALL_SHORTCUT), PackageManager.MATCH_DEFAULT_ONLY);
            // A null or empty receiver list means no launcher can take the broadcast, so the
            // answer is false.
            return receivers != null && !receivers.isEmpty();
        } catch (Exception e) {
            // Any failure of the query is treated as no support rather than passed to the caller.
            return false;
        }
    }

    public static boolean supportsType1(Context context) {
        return hasInstallShortcutReceiver(context);
    }

    public static boolean supportsType16(Context context) {
        return hasInstallShortcutReceiver(context);
    }

    public static boolean supportsType256(Context context) {
        return hasInstallShortcutReceiver(context);
    }
}
