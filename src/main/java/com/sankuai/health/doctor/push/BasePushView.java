/*
 * The constructor calls getLayoutId before a subclass's field initializers run, so an override
 * must return a constant rather than read its own fields.
 */
package com.sankuai.health.doctor.push;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A push view shown inside an activity: rootView is inflated from the subclass's layout when the
 * view is made.
 */
public abstract class BasePushView {
    public Activity activity;
    public View rootView;

    public BasePushView(@NonNull Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so whoever adds rootView supplies its layout params.
        this.rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null, false);
    }

    public abstract int getLayoutId();
}
