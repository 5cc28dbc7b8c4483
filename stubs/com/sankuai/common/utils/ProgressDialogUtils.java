// Stand-in for the common utils library (com.sankuai.common.utils): shows a progress dialog.
package com.sankuai.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public final class ProgressDialogUtils {
    private ProgressDialogUtils() {
    }

    public static ProgressDialog show(Activity activity, CharSequence title, CharSequence message,
            boolean indeterminate, boolean cancelable) {
        return ProgressDialog.show(activity, title, message, indeterminate, cancelable);
    }
}
