/*
 * Receives a color change at a panel position, and long clicks at a position.
 */
package com.sankuai.waimai.mach.assistant.playground.colorpicker;

import android.support.annotation.ColorInt;

public interface ColorPanelCallback {

    void onColorChanged(int position, @ColorInt int color);

    void onColorLongClicked(int position);
}
