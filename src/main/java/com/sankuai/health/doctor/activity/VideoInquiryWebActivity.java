/*
 * Hosts a video inquiry web page inside the KNB web container and moves it into a
 * picture-in-picture window. onCreate builds the page URL from the launching Uri and loads it. It
 * also registers a receiver whose JSON messages can open the small window or close the page, and
 * onDestroy unregisters that receiver. The lifecycle overrides drive a LifecycleRegistry and a
 * resumed flag, and enterPictureInPicture acts only while that flag is set, between onResume and
 * onStop. Every picture-in-picture change is published as an inquiry_trtc_mode_change event, and
 * closing the small window after the page has stopped finishes the activity.
 */
package com.sankuai.health.doctor.activity;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.widget.FrameLayout;

import com.dianping.titans.ui.TitansUIManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.talmetia.android.wrapper.knb.KnbWebActivity;
import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.app.AppFlags;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.meituan.android.knb.base.AbsActivityDelegate;
import com.sankuai.meituan.android.knb.base.BaseActivityDelegate;
import com.sankuai.meituan.android.knb.base.IKNBWebCompat;
import com.sankuai.titans.protocol.utils.PublishCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own LifecycleOwner by returning lifecycleRegistry, which the lifecycle overrides
 * below advance by hand.
 */
public class VideoInquiryWebActivity extends KnbWebActivity implements LifecycleOwner {
    /**
     * When PatchProxy.isSupport accepts a call, each guarded method hands its arguments to
     * PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True from the end of onResume until the start of onStop; onPause leaves it set, so a paused
     * but visible page still counts as resumed.
     */
    public boolean resumed;
    /**
     * Its state reads CREATED after ON_STOP and STARTED after ON_PAUSE, which the closed-window
     * check in onPictureInPictureModeChanged relies on.
     */
    public LifecycleRegistry lifecycleRegistry;
    /**
     * Nulled after each unregister, so the null checks before unregistering prevent a second
     * unregister of the same receiver, which would throw IllegalArgumentException.
     */
    public BroadcastReceiver pipWindowChangeReceiver;
    /**
     * Passed to every delegate that getActivityDelegate builds, and routes the container's
     * creation events back to this activity's own hooks.
     */
    public IKNBWebCompat webCompatCallback;

    public VideoInquiryWebActivity() {
        Object[] parameters = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 8807609)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 8807609);
            return;
        }
        this.resumed = false;
        // Passing this makes the activity the owner; the registry stays INITIALIZED until onCreate
        // sends ON_CREATE.
        this.lifecycleRegistry = new LifecycleRegistry(this);
        this.webCompatCallback = new IKNBWebCompat() {
            @Override
            public void onWebCompatCreated() {
                // Copies the web wrapper from the delegate into mKnbWebCompat before the
                // activity's own hook runs, so the hook sees the field already set.
                VideoInquiryWebActivity.this.mKnbWebCompat = VideoInquiryWebActivity.this
                        .getActivityDelegate(VideoInquiryWebActivity.this, VideoInquiryWebActivity.this.getSupportActionBar())
                        .mKnbWebCompat;
                VideoInquiryWebActivity.this.onWebCompatCreated();
            }

            @Override
            public void onWebCompatActivityCreated() {
                VideoInquiryWebActivity.this.onWebCompatActivityCreated();
            }

            @Override
            public View onWebCompatViewCreated(View view) {
                return VideoInquiryWebActivity.this.onWebCompatViewCreated(view);
            }
        };
    }

    @Override
    public View onWebCompatViewCreated(View view) {
        Object[] parameters = new Object[]{view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 13585932)) {
            return (View) PatchProxy.accessDispatch(parameters, this, redirect, 13585932);
        }
        // Wraps the web view in a black frame; -1 is MATCH_PARENT for width and height, so the
        // page fills the frame and any uncovered area shows black.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.BLACK);
        frameLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));
        return frameLayout;
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, only so it fits the patch
        // dispatcher's Object array.
        Object[] parameters = new Object[]{new Byte(isInPictureInPictureMode ? (byte) 1 : (byte) 0), newConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 5913108)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 5913108);
            return;
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) {
            this.publishPictureInPictureEntered();
        } else {
            this.publishPictureInPictureExited();

            // 小窗被关闭且页面已不在前台时，直接结束页面
            if (this.lifecycleRegistry.getCurrentState() == Lifecycle.State.CREATED) {
                // Reaching this point needs state CREATED, meaning ON_STOP was handled with no
                // ON_START since, as when the small window is dismissed. If the window is expanded
                // back instead, the state is STARTED or RESUMED and the page stays. Unregistering
                // here and nulling the field stops onDestroy from unregistering again.
                if (this.pipWindowChangeReceiver != null) {
                    this.unregisterReceiver(this.pipWindowChangeReceiver);
                    this.pipWindowChangeReceiver = null;
                }
                // Cleared before finish(); onDestroy clears it a second time, which is harmless.
                AppFlags.setEnabled(false);
                this.finish();
            }
        }

    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        Object[] parameters = new Object[]{new Byte(isInPictureInPictureMode ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 11887701)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 11887701);
            return;
        }
        // Unlike the Configuration overload, this one only publishes and never finishes the page.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (isInPictureInPictureMode) {
            this.publishPictureInPictureEntered();
        } else {
            this.publishPictureInPictureExited();
        }

    }

    public final void publishPictureInPictureEntered() {
        Object[] parameters = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 7431440)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 7431440);
            return;
        }
        // Sends 1 for entered, while publishPictureInPictureExited sends 2 on the same topic, so
        // listeners tell the two cases apart by this value.
        JSONObject params = new JSONObject();
        try {
            params.put("isInPictureInPictureMode", 1);
        } catch (JSONException e) {
            // put with an int throws only for a null key, so with this constant key the catch is
            // never reached.
            e.printStackTrace();
        }
        PublishCenter.getInstance().publish("inquiry_trtc_mode_change", params);
    }

    public final void publishPictureInPictureExited() {
        Object[] parameters = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 16027109)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 16027109);
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("isInPictureInPictureMode", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PublishCenter.getInstance().publish("inquiry_trtc_mode_change", params);
    }

    @Override
    public void onBackPressed() {
        Object[] parameters = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 3229442)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 3229442);
            return;
        }
        // On API 26 and above, back never reaches super and so never closes the page. If
        // enterPictureInPicture declines because the page is already in the window or not resumed,
        // the press does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPicture();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUserLeaveHint() {
        Object[] parameters = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 10465609)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 10465609);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called as the user leaves the page, for example with Home; the resumed check inside
            // still passes because the flag is cleared only in onStop.
            enterPictureInPicture();
        }
        super.onUserLeaveHint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] parameters = new Object[]{savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 2041941)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 2041941);
            return;
        }
        super.onCreate(savedInstanceState);
        // Sent after super.onCreate so the registry reaches CREATED only once the base activity is
        // set up.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        Uri uri = getIntent().getData();
        // Without launch data the method returns here, so no URL is loaded, no receiver is
        // registered and AppFlags is left unchanged.
        if (uri == null) {
            return;
        }
        String url = uri.getQueryParameter("inner_url");
        // inner_url takes priority over url. For example, ?inner_url=A&url=B loads A, and B is
        // used only when inner_url is missing or empty.
        if (TextUtils.isEmpty(url)) url = uri.getQueryParameter("url");
        Uri.Builder builder = CommonParams.buildUrlWithParams(url);
        // A null builder leaves the raw query value unchanged.
        if (builder != null) {
            url = builder.build().toString();
        }

        // 设置返回图标，并允许媒体无需手势自动播放
        if (mKnbWebCompat != null && mKnbWebCompat.getWebSettings() != null) {
            // Both null checks are needed because mKnbWebCompat is filled in through
            // webCompatCallback; while it is null, neither the UI settings nor the URL load
            // happen.
            TitansUIManager titansUIManager = new TitansUIManager();
            titansUIManager.setBackIconId(R.drawable.knb_web_ic_home_as_up_indicator);
            titansUIManager.setCustomBackIconId(R.drawable.knb_web_ic_home_as_up_indicator);
            titansUIManager.setTitleShadowResId(0);
            mKnbWebCompat.getWebSettings().setUIManager(titansUIManager);
            mKnbWebCompat.getWebView().getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (!TextUtils.isEmpty(url) && mKnbWebCompat != null && mKnbWebCompat.getWebSettings() != null) {
            mKnbWebCompat.getWebSettings().setLoadUrl(url);
            mKnbWebCompat.getWebSettings().loadUrl(url);
        }
        IntentFilter filter = new IntentFilter();
        // Only broadcasts carrying exactly this action reach the receiver below.
        filter.addAction("inquiry_trtc_pip_window_change");
        pipWindowChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Picture-in-picture needs API 26, so below that every message is dropped, and so
                // are intents without extras.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || intent == null || intent.getExtras() == null) {
                    return;
                }
                // The payload must be a String extra named data holding a JSON object, for example
                // {"windowChangeType":1}; a missing extra ends handling here.
                String data = (String) intent.getExtras().getSerializable("data");
                if (data == null) {
                    return;
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    Log.d("", "onReceive: " + e.getMessage());
                    return;
                }
                // optInt returns 0 when the key is missing or not numeric, so such messages match
                // neither branch. A value of 1 requests picture-in-picture, 3 closes the page, and
                // every other value is ignored.
                int windowChangeType = jsonObject.optInt("windowChangeType");
                if (windowChangeType == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    enterPictureInPicture();
                }
                else if (windowChangeType == 3) {
                    // Skips finish when the activity is already destroyed but the broadcast still
                    // arrives.
                    if (isDestroyed()) {
                        return;
                    }
                    finish();
                }
            }
        };
        // From Android 13 an export flag is required; NOT_EXPORTED takes only the app's own
        // broadcasts, as NoticeReceiver does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pipWindowChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pipWindowChangeReceiver, filter);
        }
        // Set only after the receiver is registered; onDestroy and the closed-window path reset it
        // to false.
        AppFlags.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        Object[] parameters = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 8930982)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 8930982);
            return;
        }
        super.onDestroy();
        // Moves the registry to DESTROYED after the base teardown; the receiver is released
        // afterwards if the closed-window path has not already done so.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        AppFlags.setEnabled(false);
        if (pipWindowChangeReceiver != null) {
            unregisterReceiver(pipWindowChangeReceiver);
            pipWindowChangeReceiver = null;
        }

    }

    @Override
    public void onPause() {
        Object[] parameters = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 2843223)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 2843223);
            return;
        }
        super.onPause();
        // Leaves the registry at STARTED, which is also the state while the page shows in the
        // small window.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns the registry to STARTED when the page becomes visible again, for example after
        // the small window is expanded.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        Object[] parameters = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 554880)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 554880);
            return;
        }
        // Cleared before super.onStop, so from here on enterPictureInPicture refuses to act.
        this.resumed = false;
        super.onStop();
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onResume() {
        Object[] parameters = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 15644486)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 15644486);
            return;
        }
        super.onResume();
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Set last, after the ON_RESUME event, so the page counts as resumed only once the base
        // resume has finished.
        this.resumed = true;
    }

    public boolean isPageResumed() {
        return this.resumed;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void enterPictureInPicture() {
        Object[] parameters = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 7194920)) {
            PatchProxy.accessDispatch(parameters, this, redirect, 7194920);
            return;
        }
        // Both conditions must hold. A back press while already in the window, or a broadcast
        // after onStop, leaves everything unchanged.
        if (!isInPictureInPictureMode() && isPageResumed()) {
            // 3:4 is width to height, which makes a portrait window.
            Rational aspectRatio = new Rational(3, 4);
            PictureInPictureParams.Builder paramsBuilder = new PictureInPictureParams.Builder();
            paramsBuilder.setAspectRatio(aspectRatio);
            // Auto-enter exists only from API 31; on older versions the window opens only through
            // explicit calls to this method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                paramsBuilder.setAutoEnterEnabled(true);
            }
            enterPictureInPictureMode(paramsBuilder.build());
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public AbsActivityDelegate getActivityDelegate(Activity activity, ActionBar actionBar) {
        Object[] parameters = new Object[]{activity, actionBar};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(parameters, this, redirect, 5114218)) {
            return (AbsActivityDelegate) PatchProxy.accessDispatch(parameters, this, redirect, 5114218);
        }
        // Every call builds a new delegate wired to webCompatCallback. Its onPause is overridden
        // with an empty body, so the base delegate's pause handling never runs.
        return new BaseActivityDelegate(activity, actionBar, webCompatCallback) {
            @Override
            public void onPause() {

            }
        };
    }
}
