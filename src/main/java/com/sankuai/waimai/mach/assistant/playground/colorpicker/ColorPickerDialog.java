/*
 * Builds a dialog fragment whose settings travel in its arguments: Builder.create writes them, and
 * onCreateDialog reads them back with the same keys and defaults. Both the swatch grid and the OK
 * button send a color through deliver. deliver reports the color to the listener and then
 * dismisses, which reports the close through onDismiss, so a pick gives onColorSelected followed
 * by onDialogDismissed. The listener lives only in a field, not in the arguments, so it must be
 * set again on an instance the system recreates.
 */
package com.sankuai.waimai.mach.assistant.playground.colorpicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.view.View;

/**
 * Color picker of the playground: the preset colors as swatches, and (when custom colors are allowed) a field for
 * a color typed as #RRGGBB or #AARRGGBB. Picking a swatch or entering a color reports it and closes the dialog.
 */
public class ColorPickerDialog extends DialogFragment {
    public static final String ARG_ID = "id";
    public static final String ARG_COLOR = "color";
    public static final String ARG_PRESETS = "presets";
    public static final String ARG_ALPHA = "alpha";
    public static final String ARG_ALLOW_PRESETS = "allowPresets";
    public static final String ARG_ALLOW_CUSTOM = "allowCustom";
    public static final String ARG_SHOW_COLOR_SHADES = "showColorShades";

    public ColorPickerDialogListener colorPickerDialogListener;
    /**
     * Read from the arguments in onCreateDialog, 0 when absent, and passed back with every
     * callback.
     */
    public int dialogId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setColorPickerDialogListener(ColorPickerDialogListener listener) {
        this.colorPickerDialogListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments the defaults apply: id 0, black, no presets, and both presets and
        // custom input allowed.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        dialogId = args.getInt(ARG_ID);
        final int color = args.getInt(ARG_COLOR, Color.BLACK);
        // A null preset array, as when Builder.presets was never set, becomes empty, which hides
        // the grid.
        final int[] presets = args.getIntArray(ARG_PRESETS) != null ? args.getIntArray(ARG_PRESETS) : new int[0];
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels; for example, density 2 gives 32 px on the left, top and right, and none
        // at the bottom.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);
        if (args.getBoolean(ARG_ALLOW_PRESETS, true) && presets.length > 0) {
            GridView grid = new GridView(getActivity());
            grid.setNumColumns(4);
            // Index of the first preset equal to the current color, or -1 when none matches. For
            // example, presets {red, black, black} with black give 1.
            int selected = -1;
            for (int i = 0; i < presets.length; i++) {
                if (presets[i] == color) {
                    selected = i;
                    break;
                }
            }
            grid.setAdapter(new ColorSwatchAdapter(new ColorSwatchAdapter.ColorSelectedListener() {
                @Override
                public void onColorSelected(int picked) {
                    deliver(picked);
                }
            }, presets, selected, ColorShape.CIRCLE));
            content.addView(grid);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(content);
        if (args.getBoolean(ARG_ALLOW_CUSTOM, true)) {
            final EditText input = new EditText(getActivity());
            input.setHint("#AARRGGBB");
            input.setSingleLine(true);
            // Prefilled as eight hex digits including alpha; for example, black shows as
            // #FF000000.
            input.setText(String.format("#%08X", color));
            content.addView(input);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The trimmed text gets a leading # when it lacks one and is parsed by
                    // Color.parseColor, which accepts #RRGGBB or #AARRGGBB; for example,
                    // "80FF0000" becomes #80FF0000. Empty or unparsable text reports no color, and
                    // the button still closes the dialog.
                    String text = input.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    try {
                        deliver(Color.parseColor(text.startsWith("#") ? text : "#" + text));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            });
        }
        return builder.create();
    }

    public void deliver(int color) {
        if (colorPickerDialogListener != null) {
            colorPickerDialogListener.onColorSelected(dialogId, color);
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every close, whether from a pick, the back key or a tap outside, so
        // onDialogDismissed comes whether or not a color was chosen.
        super.onDismiss(dialog);
        if (colorPickerDialogListener != null) {
            colorPickerDialogListener.onDialogDismissed(dialogId);
        }
    }

    public static class Builder {
        public int dialogId;
        public int color = Color.BLACK;
        public int[] presets;
        public boolean showAlphaSlider;
        public boolean allowPresets = true;
        public boolean allowCustom = true;
        public boolean showColorShades = true;

        public Builder setShowAlphaSlider(boolean showAlphaSlider) {
            this.showAlphaSlider = showAlphaSlider;
            return this;
        }

        public Builder setAllowPresets(boolean allowPresets) {
            this.allowPresets = allowPresets;
            return this;
        }

        public Builder setAllowCustom(boolean allowCustom) {
            this.allowCustom = allowCustom;
            return this;
        }

        public Builder setShowColorShades(boolean showColorShades) {
            this.showColorShades = showColorShades;
            return this;
        }

        public Builder setPresets(int[] presets) {
            this.presets = presets;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * The Bundle keys match those read in onCreateDialog, and a presets array that was never
         * set is stored as null.
         */
        public ColorPickerDialog create() {
            ColorPickerDialog dialog = new ColorPickerDialog();
            Bundle args = new Bundle();
            args.putInt(ARG_ID, dialogId);
            args.putInt(ARG_COLOR, color);
            args.putIntArray(ARG_PRESETS, presets);
            args.putBoolean(ARG_ALPHA, showAlphaSlider);
            args.putBoolean(ARG_ALLOW_PRESETS, allowPresets);
            args.putBoolean(ARG_ALLOW_CUSTOM, allowCustom);
            args.putBoolean(ARG_SHOW_COLOR_SHADES, showColorShades);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
