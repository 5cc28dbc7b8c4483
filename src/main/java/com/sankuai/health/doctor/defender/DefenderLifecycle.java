/*
 * DefenderLifecycle performs defender setup once, on the first activity creation it sees. It posts
 * the work to Jarvis's serial executor. That work passes the business account id and the UUID to
 * h.n().j(), then builds a DefenderSettings, loads it and hands it to the same object. None of the
 * other activity callbacks do anything.
 */
package com.sankuai.health.doctor.defender;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.metrics.h;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.health.doctor.login.LoginHelper;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.waimai.foundation.core.lifecycle.Lifecycle;

public class DefenderLifecycle extends Lifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Not volatile; onActivityCreated sets it before posting any work.
     */
    public boolean initialized;

    public DefenderLifecycle() {
        initialized = false;
    }

    @Override
    public String tag() {
        return "DoctorDefenderLifecycle";
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, @Nullable Bundle savedInstanceState) {
        // Later activity creations return here, so the setup is posted at most once per instance.
        if (initialized) {
            return;
        }

        initialized = true;

        Jarvis.obtainSerialExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The two try blocks are independent: a failure while setting the ids still lets
                // the settings load.
                try {
                    h.n().j().c(LoginHelper.getBizAccountId());
                    h.n().j().b(CommonParams.getUuid());
                } catch (Throwable e) {
                }

                try {
                    DefenderConfig.DefenderSettings settings = new DefenderConfig.DefenderSettings();
                    settings.loadConfig();
                    // The settings are handed over only after loadConfig() has filled them from
                    // the cached config.
                    h.n().j().a(settings);
                } catch (Throwable e) {
                }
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
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
