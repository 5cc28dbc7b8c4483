/*
 * Reads display size and orientation through the application context from AppContextProvider.
 * Width and height come from the default display's size and are -1 when no WindowManager is
 * available. The orientation checks compare the current configuration with the landscape and
 * portrait constants.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScreenUtil {
    /**
     * Hot-patch hook. A redirect reported by PatchProxy replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getScreenWidth() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3608286)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3608286)).intValue();
        }
        WindowManager windowManager = (WindowManager) AppContextProvider.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // -1 means the window service was unavailable, so callers must check for it before
            // doing math with the size.
            return -1;
        }
        Point point = new Point();
        // Display.getSize reports pixels in the current rotation, and some system decoration areas
        // can be left out.
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static int getScreenHeight() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15268241)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15268241)).intValue();
        }
        WindowManager windowManager = (WindowManager) AppContextProvider.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    public static boolean isLandscape() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13798913)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13798913)).booleanValue();
        }
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        return AppContextProvider.getContext().getResources().getConfiguration().orientation == 2;
    }

    public static boolean isPortrait() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8145804)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8145804)).booleanValue();
        }
        // 1 is Configuration.ORIENTATION_PORTRAIT. Both checks return false when the orientation
        // is undefined (0).
        return AppContextProvider.getContext().getResources().getConfiguration().orientation == 1;
    }
}
