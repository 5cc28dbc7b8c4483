/*
 * Provides one code cell whose input connection reports soft-keyboard deletions as hardware delete
 * key events. onCreateInputConnection wraps the connection that the base EditText would create in
 * DeleteKeyInputConnection and passes this view as the owner. Text commits and composition
 * finishes pass straight through. Any deleteSurroundingText request is replaced by a delete key
 * down event dispatched on the owner, so a key listener on the cell sees it. Each method first
 * asks PatchProxy.isSupport whether a redirect is registered; if one is, it returns that result
 * and skips its own body.
 */
package com.sankuai.health.doctor.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AuthCodeEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Turns soft-keyboard deletions into delete key events so the owning view can react to them
    public static class DeleteKeyInputConnection extends InputConnectionWrapper {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The view that receives the synthesized delete events; it is assigned only when the
         * constructor's redirect check fails.
         */
        public AuthCodeEditText owner;

        public DeleteKeyInputConnection(InputConnection inputConnection, AuthCodeEditText authCodeEditText) {
            // The true flag makes the wrapper mutable, so its target connection can later be
            // swapped through setTarget.
            super(inputConnection, true);
            Object[] objArr = {inputConnection, authCodeEditText};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1004508)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1004508);
            } else {
                this.owner = authCodeEditText;
            }
        }

        @Override
        public boolean commitText(CharSequence charSequence, int i) {
            Object[] objArr = {charSequence, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12393615)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12393615)).booleanValue();
            }
            return super.commitText(charSequence, i);
        }

        @Override
        public boolean deleteSurroundingText(int i, int i2) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8376928)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8376928)).booleanValue();
            }
            // Both counts are ignored. A request to delete any number of characters before or
            // after the cursor becomes one KEYCODE_DEL down event (action 0, code 67), and no text
            // is removed through the wrapped connection.
            this.owner.dispatchKeyEvent(new KeyEvent(0, 67));
            // Returning true tells the keyboard that the deletion was handled.
            return true;
        }

        @Override
        public boolean finishComposingText() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5620423)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5620423)).booleanValue();
            }
            return super.finishComposingText();
        }
    }

    public AuthCodeEditText(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14536940)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14536940);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        Object[] objArr = {editorInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2543975)) {
            return (InputConnection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2543975);
        }
        // super builds the platform connection for editorInfo. Wrapping it here makes each
        // connection this view hands out route deletions back to this view.
        return new DeleteKeyInputConnection(super.onCreateInputConnection(editorInfo), this);
    }
}
