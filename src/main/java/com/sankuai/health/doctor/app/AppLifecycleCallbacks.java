/*
 * Activity lifecycle listener whose only work runs on the first onActivityCreated it receives. At
 * that point it passes com.meituan.msi.d.f a listener for the change_notice_state event. That
 * listener forwards each non-null JSON payload, as a string, to
 * PushSwitchManager.updateConfigAndRefresh. Every other lifecycle callback is empty.
 */
package com.sankuai.health.doctor.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.sankuai.health.doctor.push.PushSwitchManager;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public boolean firstLaunch;

    public AppLifecycleCallbacks() {
        this.firstLaunch = true;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // firstLaunch belongs to this instance, so later activities never trigger the call again;
        // a second callbacks object would run it once more.
        if (firstLaunch) {
            firstLaunch = false;
            subscribeNoticeState(activity);
        }
    }

    public final void subscribeNoticeState(Activity activity) {
        com.meituan.msi.d.f("change_notice_state", "default", new com.meituan.msi.event.b() {
            @Override
            public void a(String event, String busName, JsonObject data, String publisher) {
                // A null payload is ignored, leaving the push config unchanged.
                if (data == null) {
                    return;
                }

                PushSwitchManager.getInstance().updateConfigAndRefresh(data.toString());
            }
        });
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
