// Stand-in for the common UI widget library's ToastBar (com.sankuai.meituan.android.ui.widget): a short message over an activity,
// shown here as a plain Toast at the requested gravity and offset.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.widget.Toast;

public class ToastBar {
    private final Activity activity;
    private final CharSequence text;
    private final int duration;
    private int gravity = -1;
    private int bottomMargin;

    /** duration: -1 short, otherwise a Toast length constant. */
    public ToastBar(Activity activity, CharSequence text, int duration) {
        this.activity = activity;
        this.text = text;
        this.duration = duration;
    }

    public ToastBar setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToastBar setMargins(int left, int top, int right, int bottom) {
        this.bottomMargin = bottom;
        return this;
    }

    public void show() {
        Toast toast = Toast.makeText(activity, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, 0, bottomMargin);
        }
        toast.show();
    }
}
