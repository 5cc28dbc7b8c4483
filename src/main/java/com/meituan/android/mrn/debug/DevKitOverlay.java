/*
 * Adds and removes a floating, draggable "MRN" debug button on an MRN container's view hierarchy;
 * tapping it opens the debug page for that container. The button and a layout-change listener are
 * remembered as tags on the parent view, which makes adding idempotent and lets removal find them
 * later. attachDevKit picks the parent (fragment root, activity root or window decor view),
 * addDevKitButton creates the button and keeps it on top, and removeDevKit clears every parent
 * attachDevKit may have used.
 */
package com.meituan.android.mrn.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.facebook.react.uimanager.x;
import com.meituan.android.mrn.MRNResourceIds;
import com.meituan.android.mrn.common.MRNAppContext;
import com.meituan.android.mrn.common.MRNConfig;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNContainer;
import com.meituan.android.mrn.container.MRNContainer2;
import com.meituan.android.mrn.container.MRNFragment;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNEngineInstance;

import java.lang.ref.WeakReference;

public class DevKitOverlay {
    /**
     * Cleans both the window decor view and the container's own root view, because attachDevKit
     * may have placed the button in either one.
     */
    public static synchronized void removeDevKit(MRNContainer2 container) {
        if (container == null) {
            return;
        }

        Activity activity = container.getActivity();
        if (activity != null && !activity.isFinishing()) {
            removeDevKitFrom((ViewGroup) activity.getWindow().getDecorView());
        }

        MRNContainer c = container.getContainer();
        if (c instanceof MRNFragment) {
            removeDevKitFrom(((MRNFragment) c).getRootView());
        } else if (c instanceof MRNBaseActivity) {
            removeDevKitFrom(((MRNBaseActivity) c).getRootView());
        }
    }

    public static synchronized void attachDevKit(final MRNContainer2 container) {
        if (container == null) {
            return;
        }

        // The bundle with this exact name never gets a button.
        if ("rn_mrn_mrn-debug".equals(container.getBundleName())) {
            return;
        }

        String text = "MRN";
        MRNEngineInstance engineInstance = container.getEngineInstance();
        if (engineInstance != null) {
            MRNBundle bundle = engineInstance.bundle;
            if (bundle != null && bundle.isLocked()) {
                // Adds a fixed prefix to the label when the running bundle is locked, so the lock
                // state shows on screen.
                text = "\uD83D\uDD12" + text;
            }
        }

        final ViewGroup vg;
        MRNContainer c = container.getContainer();
        // Fragment roots are used only when the config flag allows it; otherwise a fragment
        // container falls through to the window decor view.
        if (c instanceof MRNFragment && isDevKitInFragment()) {
            vg = ((MRNFragment) c).getRootView();
        } else if (c instanceof MRNBaseActivity) {
            vg = ((MRNBaseActivity) c).getRootView();
        } else {
            vg = (ViewGroup) container.getActivity().getWindow().getDecorView();
        }

        addDevKitButton(vg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = container.getActivity();
                if (activity == null) return;
                // Reads the activity at click time rather than at attach time, and does nothing if
                // the container no longer has one.
                MRNDebugLauncher.openDebugPage(activity, container, null,
                        activity.getClass().getCanonicalName());
            }
        }, text);
    }

    public static void removeDevKitFrom(ViewGroup vg) {
        if (vg == null) {
            return;
        }

        // Removing both tags lets a later addDevKitButton on the same parent create a fresh
        // button.
        View devKit = (View) vg.getTag(MRNResourceIds.mrn_dev_kit_tag_id);
        if (devKit != null) {
            vg.removeView(devKit);
            vg.setTag(MRNResourceIds.mrn_dev_kit_tag_id, null);
        }

        Object obj = vg.getTag(MRNResourceIds.mrn_dev_kit_tag_layout_change_listener);
        if (obj instanceof View.OnLayoutChangeListener) {
            vg.removeOnLayoutChangeListener((View.OnLayoutChangeListener) obj);
            vg.setTag(MRNResourceIds.mrn_dev_kit_tag_layout_change_listener, null);
        }
    }

    public static void addDevKitButton(ViewGroup parent, View.OnClickListener listener, String text) {
        if (parent == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            text = "MRN";
        }

        // An existing button under the tag means this parent already has one, so repeated calls
        // add nothing.
        View view = (View) parent.getTag(MRNResourceIds.mrn_dev_kit_tag_id);
        if (view != null) {
            return;
        }

        Rect rect = new Rect();
        parent.getWindowVisibleDisplayFrame(rect);

        // Fallbacks if the size conversion throws: drag slop and top offset 0, right offset 200
        // pixels.
        int debugSize = 0;
        int titleSize = 200;
        int padding = 20;
        try {
            debugSize = (int) x.g(60);
            titleSize = (int) x.g(90);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Button debugView = new DraggableButton(parent.getContext(), debugSize);
        debugView.setPadding(padding, padding, padding, padding);
        debugView.setText(text);
        debugView.setTextColor(Color.GREEN);
        debugView.setBackgroundColor(Color.GRAY);
        debugView.getBackground().setAlpha(200);
        debugView.setId(MRNResourceIds.mrn_dev_kit_tag_id);
        // Places the button titleSize left of the visible frame's right edge, e.g. right 1080 and
        // titleSize 270 give x 810; debugSize serves as both the top offset and the click slop.
        debugView.setX(rect.right - titleSize);
        debugView.setY(debugSize);
        debugView.setOnClickListener(listener);
        parent.setTag(MRNResourceIds.mrn_dev_kit_tag_id, debugView);
        parent.addView(debugView, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        final WeakReference<Button> ref = new WeakReference<>(debugView);
        final Button button = debugView;

        // Keep the button above views added to the parent later.
        View.OnLayoutChangeListener listener1 = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // Once the button has been collected the listener does nothing.
                if (ref == null || ref.get() == null) return;
                button.bringToFront();
            }
        };
        parent.setTag(MRNResourceIds.mrn_dev_kit_tag_layout_change_listener, listener1);
        parent.addOnLayoutChangeListener(listener1);
    }

    /**
     * Defaults to true when the config key is absent.
     */
    public static boolean isDevKitInFragment() {
        return MRNConfig.getBoolean(
                MRNAppContext.getContext(),
                "mrn_show_debug_kit_in_fragment",
                true
        );
    }

    /**
     * Button moved by dragging; a tap only counts as a click when the finger stays within
     * clickSlop pixels of where it went down.
     */
    public static class DraggableButton extends Button {

        public float startX;
        public float startY;
        public float downRawX;
        public float downRawY;
        public float rawX;
        public float rawY;
        public int clickSlop;

        public DraggableButton(Context context, int clickSlop) {
            super(context, null, 0);
            this.clickSlop = clickSlop;
        }

        /**
         * Raw screen coordinates are used so the drag delta is unaffected by the button's own
         * movement.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startX = getX();
                    startY = getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = event.getRawX();
                    rawY = event.getRawY();
                    // New position is the position at press plus the finger's travel, e.g. start x
                    // 810, down rawX 900, now 850 gives x 760.
                    setX(startX + (rawX - downRawX));
                    setY(startY + (rawY - downRawY));
                    break;

                case MotionEvent.ACTION_UP:
                    // Only a release close to the press point counts as a click.
                    if (Math.abs(event.getRawX() - downRawX) <= clickSlop
                            && Math.abs(event.getRawY() - downRawY) <= clickSlop)
                        performClick();
                    break;
                default:
            }
            // Consumes every event, so the click listener fires only through the performClick
            // above.
            return true;
        }
    }
}
