// Stand-in for the EPassport SDK (com.meituan.epassport.base.utils): a(activity) tells whether the activity is gone (null, finishing or destroyed).
package com.meituan.epassport.base.utils;

import android.app.Activity;

public final class r {
    private r() {
    }

    public static boolean a(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
