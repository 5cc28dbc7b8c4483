/*
 * Edits the status bar through the decor view's system UI flags. Each method changes only the bits
 * it concerns, so other flags set on the window survive.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar helpers for the debug screens.
 */
public class WindowUtils {

    /**
     * Dark status-bar icons and text (for light pages) or light ones. API 23 and up.
     */
    public static void setStatusBarDarkFont(Activity activity, boolean darkFont) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older systems are left as they
        // are.
        if (activity == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reading the current flags first and toggling one bit leaves the layout flags set by
        // setFullScreen in place.
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Full screen: the page is laid out under a transparent status bar (the bar stays visible).
     * false gives the normal layout below an opaque bar back.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen) {
            // A translucent status bar ignores the bar color, and the bar background is drawn only
            // with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both steps are needed before the
            // transparent color takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | layoutFlags);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~layoutFlags);
        }
    }
}
