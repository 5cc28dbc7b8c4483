/*
 * Adds or removes a full-size FPS overlay on the current activity's content view, depending on the
 * flag passed to h. The calling thread only checks whether an overlay is already tagged. The
 * actual add or remove is posted to the UI thread. There the tag is read again, so two quick
 * enable calls add just one overlay and a second disable finds nothing to remove.
 */
package com.facebook.react.devsupport;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.android.mrn.MRNResourceIds;

public class m extends b {
    public final ReactContext d;

    public m(ReactContext reactContext) {
        super(reactContext);
        this.d = reactContext;
    }

    @Override
    public void h(boolean enabled) {
        // k dereferences the current activity, so this check must come before it.
        if (this.d.getCurrentActivity() == null) {
            return;
        }
        ViewGroup contentView = k();
        if (contentView == null) {
            return;
        }
        // The FPS overlay is remembered as a tag on the activity's content view
        Object fpsTag = contentView.getTag(MRNResourceIds.fps_view);
        if (enabled && fpsTag == null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup viewGroup = m.this.k();
                    // The tag is checked again because another posted add may have run since the
                    // check on the calling thread.
                    if (viewGroup == null || viewGroup.getTag(MRNResourceIds.fps_view) != null) {
                        return;
                    }
                    j fpsView = new j(m.this.d);
                    viewGroup.setTag(MRNResourceIds.fps_view, fpsView);
                    // -1 for both sides is MATCH_PARENT, so the overlay covers the whole content
                    // view.
                    viewGroup.addView(fpsView, new ViewGroup.LayoutParams(-1, -1));
                }
            });
        } else if (!enabled && fpsTag != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup viewGroup = m.this.k();
                    if (viewGroup == null) {
                        return;
                    }
                    FrameLayout fpsView = (FrameLayout) viewGroup.getTag(MRNResourceIds.fps_view);
                    if (fpsView != null) {
                        // The tag is cleared first so that a later enable call sees no overlay and
                        // adds a fresh one.
                        viewGroup.setTag(MRNResourceIds.fps_view, null);
                        fpsView.removeAllViews();
                        viewGroup.removeView(fpsView);
                    }
                }
            });
        }
    }

    public final ViewGroup k() {
        // Throws if the activity is gone by the time a posted runnable calls this.
        return (ViewGroup) this.d.getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
    }
}
