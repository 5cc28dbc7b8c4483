/*
 * Turns the light-status-bar system UI flag on or off on an activity's decor view, leaving its
 * other flags unchanged.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Window setting of the MachPro sandbox page: dark (true) or light (false) status bar icons.
 */
public class NamedConstant {

    public static void configure(Activity activity, boolean darkStatusBarIcons) {
        // The flag exists from API 23 (M); on older versions, or with a null activity, nothing
        // changes.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkStatusBarIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
