/*
 * Wraps a window's existing Window.Callback so touch input can be observed before normal dispatch.
 * Every callback method hands its arguments unchanged to the wrapped callback and returns that
 * callback's result; dispatchTouchEvent alone first passes the event, with the stored context, to
 * GestureCollector. Each method, the constructor included, first asks PatchProxy.isSupport whether
 * to redirect the call through changeQuickRedirect, and if it agrees, accessDispatch runs instead
 * of the forwarding body. The only state is the wrapped callback and the context, both set in the
 * constructor, so the callback must be non-null before any window event arrives.
 */
package com.meituan.android.common.statistics.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Only override the dispatchTouchEvent method here.
 */
public class WindowCallbackWrapper implements Window.Callback {
    /**
     * Static, so one value governs redirection for every wrapper instance; it is handed to each
     * PatchProxy check together with the receiver and a per-method constant, and nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The window's original callback, which every override delegates to. It is public and not
     * final, so replacing it changes where all later calls go, and a null value makes every
     * forwarding call throw.
     */
    public Window.Callback callback;
    /**
     * Read only by dispatchTouchEvent, which hands it to GestureCollector with each touch.
     */
    public Context context;

    /**
     * Stores both references exactly as given, with no checks. When PatchProxy redirects
     * construction, the early return leaves both fields null, so the forwarding methods would then
     * see a null callback.
     */
    public WindowCallbackWrapper(Context context, Window.Callback callback) {

        if (PatchProxy.isSupport(new Object[]{context, callback}, this, changeQuickRedirect, 615208)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, changeQuickRedirect, 615208);
            return;
        }
        this.callback = callback;
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each method opens with this check, passing its arguments and its own constant; when
        // PatchProxy accepts them, accessDispatch's result is returned and the body below never
        // runs, so GestureCollector sees nothing.
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 7658066)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 7658066);
        }
        // GestureCollector sees every touch before the window does, whether or not the window then
        // consumes it. Nothing it returns is used, so it cannot block delivery, but an exception
        // from it would stop the event here.
        GestureCollector.getInstance().handleTouchEvent(context, event);
        // The wrapped callback's result is returned as is, so whether the touch counts as consumed
        // is decided only by the original callback, never by the collector.
        return callback.dispatchTouchEvent(event);
    }

    /**
     * From here on each override is a pure pass-through: the same arguments go in, the same result
     * comes out, and nothing is collected.
     */
    @Override
    public boolean onSearchRequested() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16724486)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16724486);
        }
        return callback.onSearchRequested();
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 8312935)) {
            return (ActionMode) PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 8312935);
        }
        // The parameter named callback shadows the field, so this.callback is needed to reach the
        // wrapped window callback; the bare name refers to the ActionMode.Callback argument, which
        // is forwarded as is.
        return this.callback.onWindowStartingActionMode(callback);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        if (PatchProxy.isSupport(new Object[]{searchEvent}, this, changeQuickRedirect, 2325260)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{searchEvent}, this, changeQuickRedirect, 2325260);
        }
        return callback.onSearchRequested(searchEvent);
    }

    @Nullable
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (PatchProxy.isSupport(new Object[]{callback, type}, this, changeQuickRedirect, 7227290)) {
            return (ActionMode) PatchProxy.accessDispatch(new Object[]{callback, type}, this, changeQuickRedirect, 7227290);
        }
        // The same shadowing applies as in the one-argument overload; type is forwarded unchanged.
        return this.callback.onWindowStartingActionMode(callback, type);
    }

    /**
     * Generic motion events, such as joystick or hover input, are not given to GestureCollector;
     * only dispatchTouchEvent feeds it.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 6420061)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 6420061);
        }
        return callback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 9396413)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 9396413);
        }
        return callback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 13679144)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 13679144);
        }
        return callback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 15425731)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 15425731);
        }
        return callback.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * Trackball motion is also forwarded without being collected.
     */
    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 3474993)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 3474993);
        }
        return callback.dispatchTrackballEvent(event);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // In void callbacks the redirect branch ignores accessDispatch's result and returns at
        // once, so the wrapped callback is not told about the event in that case; this holds for
        // every void override below.
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, 16195645)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, 16195645);
            return;
        }
        callback.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, 15052047)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, 15052047);
            return;
        }
        callback.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12450825)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12450825);
            return;
        }
        callback.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7056751)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7056751);
            return;
        }
        callback.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // The int featureId is autoboxed to an Integer inside the argument array; the wrapped
        // callback still receives the primitive.
        if (PatchProxy.isSupport(new Object[]{featureId, menu}, this, changeQuickRedirect, 5950822)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{featureId, menu}, this, changeQuickRedirect, 5950822);
        }
        return callback.onCreatePanelMenu(featureId, menu);
    }

    @Nullable
    @Override
    public View onCreatePanelView(int featureId) {
        // A null view from the wrapped callback is returned as is, which @Nullable allows.
        if (PatchProxy.isSupport(new Object[]{featureId}, this, changeQuickRedirect, 15504340)) {
            return (View) PatchProxy.accessDispatch(new Object[]{featureId}, this, changeQuickRedirect, 15504340);
        }
        return callback.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14162615)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14162615);
            return;
        }
        callback.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{featureId, item}, this, changeQuickRedirect, 9539444)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{featureId, item}, this, changeQuickRedirect, 9539444);
        }
        return callback.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (PatchProxy.isSupport(new Object[]{featureId, menu}, this, changeQuickRedirect, 6576953)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{featureId, menu}, this, changeQuickRedirect, 6576953);
        }
        return callback.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (PatchProxy.isSupport(new Object[]{featureId, menu}, this, changeQuickRedirect, 16037291)) {
            PatchProxy.accessDispatch(new Object[]{featureId, menu}, this, changeQuickRedirect, 16037291);
            return;
        }
        callback.onPanelClosed(featureId, menu);
    }

    /**
     * The framework calls this only on API 26 and later; forwarding lets the original callback
     * learn about pointer capture changes too.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // The boolean is packed into the argument array as a byte, 1 for true and 0 for false, so
        // a hasCapture of true becomes (byte) 1; the wrapped callback below still receives the
        // original boolean.
        if (PatchProxy.isSupport(new Object[]{(byte) (hasCapture ? 1 : 0)}, this, changeQuickRedirect, 11269519)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (hasCapture ? 1 : 0)}, this, changeQuickRedirect, 11269519);
            return;
        }
        callback.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        if (PatchProxy.isSupport(new Object[]{featureId, v, menu}, this, changeQuickRedirect, 12423909)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{featureId, v, menu}, this, changeQuickRedirect, 12423909);
        }
        return callback.onPreparePanel(featureId, v, menu);
    }

    /**
     * The framework calls this only on API 24 and later. data is the same list the framework
     * passed in, so any shortcut groups the wrapped callback adds to it reach the framework.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
        if (PatchProxy.isSupport(new Object[]{data, menu, deviceId}, this, changeQuickRedirect, 13134876)) {
            PatchProxy.accessDispatch(new Object[]{data, menu, deviceId}, this, changeQuickRedirect, 13134876);
            return;
        }
        callback.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, 3029459)) {
            PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, 3029459);
            return;
        }
        callback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This uses the same 1/0 byte packing as onPointerCaptureChanged; hasFocus itself is
        // forwarded untouched.
        if (PatchProxy.isSupport(new Object[]{(byte) (hasFocus ? 1 : 0)}, this, changeQuickRedirect, 14298809)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (hasFocus ? 1 : 0)}, this, changeQuickRedirect, 14298809);
            return;
        }
        callback.onWindowFocusChanged(hasFocus);
    }
}
