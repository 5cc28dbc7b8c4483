/*
 * Decides whether a pin request of a given kind can be made on the running device, using the
 * Android version, system services and small integer codes. canPin is the entry point. Its first
 * argument picks a category (1, 2 or 3), and its second is a type code that the check for that
 * category accepts or rejects. Shortcuts on API 26 and above go through ShortcutManager, older
 * ones through LegacyPinSupport, and category 3 goes through AppWidgetManager. The static
 * pinBlocked flag is shared state that matters only below API 26. Each method first asks
 * PatchProxy whether a replacement is registered and, if so, returns that result instead of
 * running its own body.
 */
package com.sankuai.common.utils.shortcut;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PinShortcutSupport {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, canPin answers false for every request below API 26; on API 26 and above this
     * flag is ignored.
     */
    public static boolean pinBlocked;

    public static boolean isPinShortcutSupported(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15246048)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15246048)).booleanValue();
        } else if (context == null || Build.VERSION.SDK_INT <= 25) {
            // ShortcutManager pin requests exist only from API 26, so a null context or an older
            // device gives false without touching the service.
            return false;
        } else {
            ShortcutManager shortcutManager = (ShortcutManager) context.getApplicationContext().getSystemService("shortcut");
            try {
                // If getSystemService returns null, the call here throws a NullPointerException,
                // which the catch below turns into false rather than a crash.
                return shortcutManager.isRequestPinShortcutSupported();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Pre-API 26 path: types 256 and 17 share one LegacyPinSupport check, types 1 and 16 each have
     * their own, and any other type is false.
     */
    public static boolean isPinSupportedOnLegacy(Context context, int i) {
        Object[] objArr = {context, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9036521)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9036521)).booleanValue();
        } else if (i == 1) {
            return LegacyPinSupport.supportsType1(context);
        } else {
            if (!(i == 256 || i == 17)) {
                return i == 16 ? LegacyPinSupport.supportsType16(context) : false;
            }
            return LegacyPinSupport.supportsType256(context);
        }
    }

    public static boolean canPin(Context context, int i, int i2) {
        Object[] objArr = {context, new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3915536)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3915536)).booleanValue();
        } else if (pinBlocked && Build.VERSION.SDK_INT < 26) {
            return false;
        } else {
            // Category dispatch: 1 checks only the type list, 2 goes to the shortcut checks, 3 to
            // the app widget check, and anything else is false. Example: canPin(ctx, 2, 16) on API
            // 30 calls canPinShortcut(ctx, 16), which is true when the shortcut service supports
            // pinning; on API 24 it becomes LegacyPinSupport.supportsType16(ctx).
            if (isAppWidgetType(i)) {
                return isPinnableType(i2);
            }
            if (isShortcutType(i)) {
                if (Build.VERSION.SDK_INT > 25) {
                    return canPinShortcut(context, i2);
                }
                return isPinSupportedOnLegacy(context, i2);
            } else if (isServiceType(i)) {
                return isPinAppWidgetSupported(context, i2);
            } else {
                return false;
            }
        }
    }

    public static boolean isPinAppWidgetSupported(Context context, int i) {
        AppWidgetManager appWidgetManager;
        Object[] objArr = {context, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15864059)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15864059)).booleanValue();
        }
        boolean z = false;
        // Requires a context and API 26 or later, and a disable reported by DeviceEnv overrides
        // whatever the service says.
        if (context != null && Build.VERSION.SDK_INT >= 26) {
            if (DeviceEnv.isAppWidgetPinDisabled()) {
                return false;
            }
            appWidgetManager = context.getApplicationContext().getSystemService(AppWidgetManager.class);
            if (appWidgetManager != null) {
                try {
                    if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                        // Once the service supports pinning, only types 1, 16 and 17 are accepted,
                        // so 256 or any other code gives false; any exception from the service is
                        // swallowed and also ends as false.
                        if (i == 1 || i == 16 || i == 17) {
                            z = true;
                        }
                        return z;
                    }
                } catch (Exception unused) {
                }
            }
        }
        return false;
    }

    public static boolean isPinnableType(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10118934)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10118934)).booleanValue();
        } else if (Build.VERSION.SDK_INT < 25) {
            // This is only a version gate plus a type list and consults no system service; its
            // gate is below API 25, one level lower than the other checks.
            return false;
        } else {
            return i == 1 || i == 256 || i == 16 || i == 17;
        }
    }

    public static boolean isAppWidgetType(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13113999)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13113999)).booleanValue();
        } else if (i == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean canPinShortcut(Context context, int i) {
        Object[] objArr = {context, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16627768)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16627768)).booleanValue();
        } else if (!isPinShortcutSupported(context)) {
            return false;
        } else {
            // The accepted set differs from the app widget check: 257 and 272 count here but not
            // there, while 256 is absent from both.
            return i == 1 || i == 257 || i == 272 || i == 16 || i == 17;
        }
    }

    public static boolean isShortcutType(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8128748)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8128748)).booleanValue();
        } else if (i == 2) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isServiceType(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15092568)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15092568)).booleanValue();
        } else if (i == 3) {
            return true;
        } else {
            return false;
        }
    }
}
