/*
 * Supplies the statistics SDK with app and device details and starts it. genEnvironment builds an
 * AppInfoProvider whose getters read city, user, build and location values from areas of d.c at
 * call time. Its IMSI, operator and SIM serial getters come from static fields that
 * loadTelephonyInfo fills and refills whenever a cached value is empty. init sets the static
 * appContext, which loadTelephonyInfo passes on and getAndroidId dereferences, so both rely on
 * init having run. init also starts Statistics with the provider and tracks activity lifecycles,
 * and it writes the current session id into the lx area at startup and on each lx.session.changed
 * broadcast.
 */
package com.talmetia.android.wrapper.statistics;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.statistics.ActivityLifecycleTracker;
import com.meituan.android.common.statistics.Interface.AbstractAppInfo;
import com.meituan.android.common.statistics.Interface.AppInfoProvider;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Builder;
import com.meituan.android.mmpaas.annotation.Init;
import com.meituan.android.mmpaas.b;
import com.meituan.android.mmpaas.d;
import com.meituan.android.mmpaas.j;
import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.Map;

public class AnalyseAdapter {

    /**
     * Application context set by init and null until then.
     */
    public static Context appContext;

    /**
     * Cached telephony values; they stay null until loadTelephonyInfo gets a telephony manager,
     * and a load that returns early keeps the old values.
     */
    public static String networkOperator;
    public static String subscriberId;
    public static String simSerialNumber;
    /**
     * Set after the runtime-area listener is added, so repeated loads refresh the three values but
     * add the listener only once.
     */
    public static boolean listenerRegistered;
    /**
     * Re-reads all three values on each call; a null manager from Privacy leaves them unchanged,
     * and any Throwable is swallowed, which can leave only some of the fields updated.
     */
    public static void loadTelephonyInfo() {
        MtTelephonyManager telephonyManager =
                Privacy.createTelephonyManager(appContext, "talmeTia-Wrapper");
        if (telephonyManager == null) {
            return;
        }
        try {
            b runtimeStore = d.c.b("runtime");
            // An operator name stored in the runtime area wins, and the telephony manager is asked
            // only when that entry is empty.
            networkOperator = runtimeStore.a("networkOperator", "");
            if (TextUtils.isEmpty(networkOperator)) {
                networkOperator = telephonyManager.getNetworkOperatorName();
            }
            subscriberId = telephonyManager.getSubscriberId();
            simSerialNumber = telephonyManager.getSimSerialNumber();
            if (listenerRegistered) {
                return;
            }
            // When its a(store, key) gets the key networkOperator, the listener copies that entry
            // into networkOperator; other keys are ignored.
            runtimeStore.c(new j() {
                @Override
                public void a(b store, String key) {
                    if (key.equals("networkOperator")) {
                        setNetworkOperator(store.a(key, ""));
                    }
                }
            });
            listenerRegistered = true;
        } catch (Throwable ignored) {

        }
    }
    public static String getNetworkOperator() {
        return networkOperator;
    }

    public static String setNetworkOperator(String s) {
        networkOperator = s;
        return s;
    }

    /**
     * Called by the provider's getters when a cached telephony value is empty.
     */
    public static void reloadTelephonyInfo() {
        loadTelephonyInfo();
    }

    public static String getSubscriberId() {
        return subscriberId;
    }

    public static String getSimSerialNumber() {
        return simSerialNumber;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Builds the provider given to statistics.init as its environment parameter; useAndroidId is
     * optional, and when it is absent or false getAndroidId keeps returning an empty string.
     */
    @Builder(targetType = AnalyseAdapter.class,
            targetMethod = "statistics.init",
            id = "statistics.environment",
            targetParameter = "environment")
    public static AppInfoProvider genEnvironment(Context context,
                                   @AutoWired(optional = true, id = "useAndroidId") Boolean useAndroidId) {
        return new AbstractAppInfo() {

            // Cache for the Android ID; while it is empty and useAndroidId is true, each
            // getAndroidId call queries Settings.Secure again.
            public String androidId = "";

            @Override
            public String getAndroidId() {
                if (useAndroidId != null && useAndroidId && TextUtils.isEmpty(androidId)) {
                    androidId = Settings.Secure.getString(getAppContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                return androidId;
            }

            @Override
            public String getLoginType() {
                // -1 maps to an empty string and any other login type to its decimal text, so 2
                // gives "2".
                int loginType = d.c.b("user").a("loginType", -1);
                return loginType == -1 ? "" : Integer.toString(loginType);
            }

            @Override
            public String getImsi() {
                // An empty cache triggers one telephony reload, and whatever that produced is
                // returned, which may still be null or empty; getOperator and getSimSerial follow
                // the same pattern.
                if (!TextUtils.isEmpty(getSubscriberId())) {
                    return getSubscriberId();
                }
                reloadTelephonyInfo();
                return getSubscriberId();
            }

            @Override
            public String getOperator() {
                if (!TextUtils.isEmpty(getNetworkOperator())) {
                    return getNetworkOperator();
                }
                reloadTelephonyInfo();
                return getNetworkOperator();
            }

            @Override
            public Map<String, Object> buildParams(String location, String value, String label, EventType type) {
                return super.buildParams(location, value, label, type);
            }

            @Override
            public String getCityId() {
                long cityId = d.c.b("city").a("cityId", -1L);
                return cityId == -1L ? "" : String.valueOf(cityId);
            }

            @Override
            public String getLat() {
                // A missing location gives "" for both latitude and longitude.
                MtLocation location = d.c.b("location").a("location", null);
                return location == null ? "" : String.valueOf(location.getLatitude());
            }

            @Override
            public String getLng() {
                MtLocation location = d.c.b("location").a("location", null);
                return location == null ? "" : String.valueOf(location.getLongitude());
            }

            @Override
            public String getLocalSource() {
                return d.c.b("build").a("localSource", "");
            }

            @Override
            public String getCanaryRelease() {
                return d.c.b("build").a("canaryRelease", "");
            }

            @Override
            public String getSubChannel() {
                return d.c.b("build").a("subChannel", "");
            }

            @Override
            public String getSimSerial() {
                if (!TextUtils.isEmpty(getSimSerialNumber())) {
                    return getSimSerialNumber();
                }
                reloadTelephonyInfo();
                return getSimSerialNumber();
            }

            @Override
            public String getChannel() {
                return d.c.b("build").a("channel", "");
            }

            @Override
            public String getLocateCityId() {
                // Read from locateCityId, a key separate from cityId; -1 again maps to an empty
                // string.
                long cityId = d.c.b("city").a("locateCityId", -1L);
                return cityId == -1L ? "" : String.valueOf(cityId);

            }

            @Override
            public String getUserId() {
                return d.c.b("user").a("userId", "");
            }

            // The device's union id, from the union-id SDK; the DD device lists are matched against it.
            @Override
            public String getUnionId() {
                return OneIdHandler.getInstance(context).getLocalOneId();
            }
        };
    }

    @Init(id = "statistics.init", runOnUI = true, supportMultipleProcess = true)
    public static void init(Context context,
                            Application application,
                            @AutoWired(id = "environment") AppInfoProvider environment) {

        // The application context is stored so the static telephony and Android ID lookups are not
        // tied to the caller's context.
        appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }

        // The default channel name, taken from lxCategory in the service area, is set before
        // Statistics.init.
        Statistics.setDefaultChannelName(d.c.b("service").a("lxCategory", ""));
        Statistics.init(appContext, environment);

        // Registered on the Application so lifecycle events from every activity reach the tracker.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        IntentFilter filter = new IntentFilter("lx.session.changed");
        // Each lx.session.changed broadcast re-reads the session id and stores it again.
        BroadcastReceiver brReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onSessionChanged();
            }
        };
        // From Android 13 an export flag is required; NOT_EXPORTED takes only the app's own
        // broadcasts.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(brReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(brReceiver, filter);
        }
        // Stores the session id once right away, so the lx area holds a value before any broadcast
        // arrives.
        saveSession();
    }

    public static void onSessionChanged() {
        saveSession();
    }
    /**
     * Copies the current Statistics session id to the key session of the lx area through b(...).
     */
    public static void saveSession() {
        String session = Statistics.getSessionId();
        d.c.b("lx").b("session", session);
    }
}
