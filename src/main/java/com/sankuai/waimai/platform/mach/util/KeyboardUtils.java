/*
 * Detects whether the soft keyboard is shown by checking, on every global layout pass, how much of
 * the root view's height lies below the window's visible frame. addKeyboardListener builds a
 * KeyboardLayoutListener for a view and registers it on that view's ViewTreeObserver. Each
 * listener keeps its own last-known state and calls its KeyboardCallback only when that state
 * flips. The listener is returned so the caller can unregister it later.
 */
package com.sankuai.waimai.platform.mach.util;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public class KeyboardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        // Covered height at the bottom of the window above which the soft keyboard counts as shown
        public static final int threshold = DisplayUtils.dp2px(AppContextProvider.getContext(), 100.0f);
        public static ChangeQuickRedirect changeQuickRedirect;
        public KeyboardCallback callback;
        /**
         * Last state reported to the callback; it starts false, so a first layout with the
         * keyboard already up reports true, while one with it down reports nothing.
         */
        public boolean keyboardShown;
        public View view;

        public KeyboardLayoutListener(@NonNull View view, @NonNull KeyboardCallback keyboardCallback) {
            Object[] params = {view, keyboardCallback};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When PatchProxy reports a replacement for this method, the call is dispatched there
            // and the body below is skipped; the same guard opens every method in these files.
            if (PatchProxy.isSupport(params, this, redirect, 8005717)) {
                PatchProxy.accessDispatch(params, this, redirect, 8005717);
                return;
            }
            this.keyboardShown = false;
            this.view = view;
            this.callback = keyboardCallback;
        }

        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public void onGlobalLayout() {
            Object[] params = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, 4398045)) {
                PatchProxy.accessDispatch(params, this, redirect, 4398045);
                return;
            }
            Rect rect = new Rect();
            this.view.getWindowVisibleDisplayFrame(rect);
            // Example: root height 2000, visible frame bottom 1200 gives 800, above 300, so shown;
            // a bottom of 1900, such as a 100 px navigation bar, gives 100, so hidden.
            boolean shown = this.view.getRootView().getHeight() - rect.bottom > threshold;
            // Layouts that leave the state unchanged are ignored, so the callback fires once per
            // show or hide.
            if (shown != this.keyboardShown) {
                this.keyboardShown = shown;
                this.callback.onKeyboardChanged(shown);
            }
        }
    }

    public interface KeyboardCallback {
        void onKeyboardChanged(boolean shown);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(View view, KeyboardCallback keyboardCallback) {
        Object[] params = {view, keyboardCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 12601138)) {
            return (ViewTreeObserver.OnGlobalLayoutListener) PatchProxy.accessDispatch(params, null, redirect, 12601138);
        }
        KeyboardLayoutListener keyboardLayoutListener = new KeyboardLayoutListener(view, keyboardCallback);
        // Nothing here removes the listener; the caller must remove the returned object from the
        // view's observer when done.
        view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        return keyboardLayoutListener;
    }
}
