/*
 * Two-step touch contract: intercept decides whether to claim a gesture, and onTouchEvent then
 * handles it.
 */
package com.sankuai.waimai.touchmatrix.dialog.gesture;

import android.view.MotionEvent;

public interface TouchEventHandler {
    boolean onInterceptTouchEvent(MotionEvent motionEvent);

    boolean onTouchEvent(MotionEvent motionEvent);
}
