/*
 * Wraps AlertDialog.Builder: title, message, cancelable and buttons pass straight through, while
 * the outside-touch setting is kept on the wrapper and applied to the created dialog. Each setter
 * returns the wrapper so calls chain, and show() comes last.
 */
package com.sankuai.waimai.platform.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The platform's plain message dialog: title, message and up to two buttons.
 */
public class CustomDialog {

    public static class Builder {
        public final AlertDialog.Builder builder;
        /**
         * Kept here because AlertDialog.Builder has no outside-touch setter; true unless set
         * otherwise.
         */
        public boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Builds the dialog, shows it and returns it.
         */
        public Dialog show() {
            // Each call to show() creates and shows a new dialog from the same builder state.
            AlertDialog dialog = builder.create();
            // Set after create and before show, since only the dialog object, not the builder,
            // carries this setting.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}
