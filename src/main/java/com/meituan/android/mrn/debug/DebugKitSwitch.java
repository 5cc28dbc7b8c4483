/*
 * Derives every switch from three inputs: the debuggable flag in the app's own ApplicationInfo,
 * f.isDebug(), and a boolean stored through MRNStorage. isOnlineEnvironment holds only when the
 * app is not debuggable and isDebug is false; the kit is then off unless the stored switch is set.
 * Both lookups read MRNAppContext, which DebugStartup.init sets.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.meituan.android.mrn.common.MRNAppContext;
import com.meituan.android.mrn.common.MRNStorage;

/**
 * The debug kit's switches: the app's debug and online flags combined with the persisted
 * "mrn_debug_kit" switch that auto-test intents set.
 */
public final class DebugKitSwitch {

    /** The MRN SDK's debug mode. */
    public static boolean isDebug() {
        return f.isDebug();
    }

    /** The app was built debuggable. */
    public static boolean isAppDebug() {
        Context context = MRNAppContext.getContext();
        // The debuggable bit is tested by mask. A null context counts as not debuggable, which
        // makes isAppOnline true.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The app runs as an online (release) build. */
    public static boolean isAppOnline() {
        return !isAppDebug();
    }

    public static boolean isOnlineEnvironment() {
        return isAppOnline() && !isDebug();
    }

    /** The "mrn_debug_kit" switch. */
    public static boolean isDebugKitEnabled() {
        return MRNStorage.getBoolean(MRNAppContext.getContext(), "mrn_debug_kit", false);
    }

    /** The debug kit is on: by its switch, or in a debug build. */
    public static boolean isEnabled() {
        // Example: a release build with isDebug false and the stored switch off gives false;
        // turning on either the switch or isDebug gives true.
        return isDebugKitEnabled() || !isOnlineEnvironment();
    }

    public static boolean isRemoteDebugDisabled() {
        return !isEnabled();
    }

    public static boolean isDebugDisabled(Context context) {
        // Gives the same answer as isRemoteDebugDisabled.
        return !isEnabled();
    }
}
