/*
 * Keeps at most one banner on screen. showPushWindow and showPushWindowUri post to the main
 * handler, so callers may be on any thread. show then runs there: it removes any current banner,
 * builds a new InAppPushView, adds it to the front activity's decor view and schedules
 * pendingHide. showing and pendingHide are the shared state that hide clears, whether it is called
 * by a tap, by the timer or by the next show.
 */
package com.sankuai.health.doctor.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.health.doctor.activity.UriProxyActivity;
import com.sankuai.health.doctor.utils.ActivityTracker;

/**
 * Shows an InAppPushView banner at the top of the activity in front. A tap opens the target
 * through UriProxyActivity; the banner hides itself after the given time. A new banner replaces
 * the one still showing.
 */
public class InnerPushWindow {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The banner on screen now. The timer compares against it so that it acts only on the banner
     * it belongs to.
     */
    public static final WeakHolder<View> showing = new WeakHolder<>();
    /**
     * Only the latest timer is kept; hide removes it from the handler before the next one is set.
     */
    public static Runnable pendingHide;

    public static void showPushWindowUri(final int icon, final String avatarUrl, final String title, final String text,
                                         final long showMillis, final Uri uri) {
        // Posted even when already on the main thread, so the banner appears on a later loop pass,
        // not during this call.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                show(icon, avatarUrl, title, text, showMillis, uri);
            }
        });
    }

    /**
     * An empty url gives a banner whose tap only hides it.
     */
    public static void showPushWindow(int icon, String avatarUrl, String title, String text, long showMillis, String url) {
        showPushWindowUri(icon, avatarUrl, title, text, showMillis, TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public static void show(int icon, String avatarUrl, String title, String text, long showMillis, final Uri uri) {
        final Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // When no activity is tracked, the one in front is finishing, or it has no window, the
        // request is dropped, not queued.
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        // Runs before the new banner is built, so the old banner and its timer are gone and cannot
        // remove the new one.
        hide();
        InAppPushView pushView = new InAppPushView(activity)
                .loadIcon(avatarUrl, icon)
                .setTitle(title)
                .setContent(text == null ? "" : text)
                .setTime(System.currentTimeMillis());
        final View banner = pushView.rootView;
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides before navigating, so the banner does not stay on the old activity. With a
                // null uri the tap only hides.
                hide();
                if (uri != null) {
                    Intent intent = new Intent(activity, UriProxyActivity.class);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // Offsets the banner by the status bar's height so that it starts below the status bar.
        params.topMargin = statusBarHeight(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(banner, params);
        showing.set(banner);
        pendingHide = new Runnable() {
            @Override
            public void run() {
                // A timer that outlived its banner does nothing.
                if (showing.get() == banner) {
                    hide();
                }
            }
        };
        // A showMillis of 0 or less still runs the hide on a later turn of the main loop, after
        // show has returned.
        mainHandler.postDelayed(pendingHide, showMillis);
    }

    /** Removes the banner now showing, if any. */
    public static void hide() {
        if (pendingHide != null) {
            mainHandler.removeCallbacks(pendingHide);
            pendingHide = null;
        }
        View banner = showing.get();
        showing.set(null);
        // A banner that is already detached is only forgotten.
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform has no such dimension, which puts the banner at the very top.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
