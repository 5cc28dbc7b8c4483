/*
 * Dialog that fills its window with a caller-supplied view, using the LogBox debug theme and no
 * title bar.
 */
package com.facebook.react.devsupport;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.meituan.android.mrn.debug.DebugStyles;

public class l extends Dialog {
    public l(Activity activity, View view) {
        super(activity, DebugStyles.Theme_Catalyst_LogBox);
        // 1 = no title bar
        requestWindowFeature(1);
        setContentView(view);
    }
}
