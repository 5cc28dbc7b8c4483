/*
 * Feeds the push component's configuration by subclassing d and answering its hooks from entries
 * of d.c. a, b and f return the city id, uuid and user id as strings. k, l and n each hand the
 * same refreshListener to the "city", "device" and "user" entries, and the listener calls
 * b.f().h() when called with key uuid, userId or cityId. i registers activity callbacks that call
 * j() when the app comes to the foreground and i() when it goes to the background.
 */
package com.talmetia.android.wrapper.medusa;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dianping.base.push.medusa.d;
import com.meituan.android.mmpaas.b;
import com.meituan.android.mmpaas.j;

public class PushMedusaConfig extends d {

    /**
     * i() needs this to register lifecycle callbacks. The constructor sets it.
     */
    public Application application;

    public PushMedusaConfig(Application application) {
        this.application = application;
    }

    /**
     * One instance serves all three entries, so the key check accepts keys from any of them and
     * ignores every other key.
     */
    public j refreshListener = new j() {
        @Override
        public void a(b props, String key) {
            if ("uuid".equals(key) || "userId".equals(key) || "cityId".equals(key)) {
                com.dianping.base.push.medusa.b.f().h();
            }
        }
    };

    @Override
    public String a() {
        // The long result is turned into decimal text, so a returned -1L becomes "-1" and 42L
        // becomes "42".
        return String.valueOf(com.meituan.android.mmpaas.d.c.b("city").a("cityId", -1L).longValue());
    }

    @Override
    public String b() {
        return com.meituan.android.mmpaas.d.c.b("device").a("uuid", "");
    }

    @Override
    public String f() {
        // Unlike a(), this passes "-1" as text, so no conversion is needed.
        return com.meituan.android.mmpaas.d.c.b("user").a("userId", "-1");
    }

    @Override
    public void k() {
        com.meituan.android.mmpaas.d.c.b("city").c(refreshListener);
    }

    @Override
    public void l() {
        com.meituan.android.mmpaas.d.c.b("device").c(refreshListener);
    }

    @Override
    public void n() {
        com.meituan.android.mmpaas.d.c.b("user").c(refreshListener);
    }

    /**
     * Counts started activities minus stopped ones, so only the moves between 0 and 1 fire
     * onForeground or onBackground.
     */
    public abstract static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        public int activityCount;

        @Override
        public void onActivityStarted(Activity activity) {
            // A count below 1 is reset to 1. From 0 the first start gives 1 and fires
            // onForeground, and a second start gives 2 and fires nothing.
            activityCount = activityCount < 1 ? 1 : activityCount + 1;
            if (activityCount == 1) {
                onForeground(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The count never goes below 0. From 2 a stop gives 1 with no callback, and from 1 it
            // gives 0 and fires onBackground. A stop at 0 stays 0 and fires onBackground again.
            activityCount = activityCount < 1 ? 0 : activityCount - 1;
            if (activityCount == 0) {
                onBackground(activity);
            }
        }

        public abstract void onBackground(Activity activity);

        public abstract void onForeground(Activity activity);

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    @Override
    public void i() {
        // Every call to i() registers a fresh callbacks object whose count starts at 0.
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            @Override
            public void onForeground(Activity activity) {
                com.dianping.base.push.medusa.b.f().j();
            }

            @Override
            public void onBackground(Activity activity) {
                com.dianping.base.push.medusa.b.f().i();
            }
        });
    }
}
