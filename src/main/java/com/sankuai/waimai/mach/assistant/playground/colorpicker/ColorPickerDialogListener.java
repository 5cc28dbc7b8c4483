/*
 * Callbacks of ColorPickerDialog, keyed by dialog id: onColorSelected on a pick, and
 * onDialogDismissed on every close, including the one a pick causes.
 */
package com.sankuai.waimai.mach.assistant.playground.colorpicker;

import android.support.annotation.ColorInt;

/**
 * Told which color was picked in a ColorPickerDialog, and when the dialog closed.
 */
public interface ColorPickerDialogListener {
    void onColorSelected(int dialogId, @ColorInt int color);

    void onDialogDismissed(int dialogId);
}
