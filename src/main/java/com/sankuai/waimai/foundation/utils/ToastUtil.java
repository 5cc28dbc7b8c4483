/*
 * Shows a short toast after rejecting a null context or empty text; Toast.makeText needs a thread
 * with a Looper, normally the main thread.
 */
package com.sankuai.waimai.foundation.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    /**
     * A short toast; nothing for a null context or empty text.
     */
    public static void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
