// Stand-in for the EPassport SDK (com.meituan.epassport.base.utils): toast helper (d = show a short toast).
package com.meituan.epassport.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class c0 {
    private c0() {
    }

    /** Shows text as a short toast; from another thread it is posted to the main thread. Null context or text: nothing. */
    public static void d(final Context context, final String text) {
        if (context == null || text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
