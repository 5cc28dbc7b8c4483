/*
 * Callback run after a swipe gesture has dismissed a dialog.
 */
package com.sankuai.waimai.touchmatrix.dialog.gesture;

public interface DismissListener {
    void onDismiss();
}
