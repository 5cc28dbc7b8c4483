/*
 * Keeps router setup state in static fields shared by two init entry points. setUp records the
 * context and debug flag, reads the channel from the build property area, starts tracking the
 * city, then fetches the router config. Listeners on the channel and the city call refetchConfig
 * only when the value actually changes. setUpArbiter installs the arbiter instrumentation hook and
 * adds the lazily built RouterInstrumentation to it. No config fetch happens until both a context
 * and a non-empty channel exist.
 */
package com.talmetia.android.wrapper.router;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.meituan.android.mmpaas.PropertyArea;
import com.meituan.android.mmpaas.PropertyChangeListener;
import com.meituan.android.mmpaas.PropertyManager;
import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Init;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.DebugLogUtil;
import com.sankuai.meituan.router.CityController;
import com.sankuai.meituan.router.RouterConfigFetcher;
import com.sankuai.meituan.router.RouterInstrumentation;

public class RouterInitAdapter {
    /**
     * Written by both setUp and setUpArbiter, so whichever runs last decides the value. volatile
     * makes the write visible across threads.
     */
    public static volatile Context sContext;

    public static boolean debugEnabled;

    public static String channel;

    /**
     * Stays -1 until observeCity is given a non-null controller.
     */
    public static long cityId = -1L;

    /**
     * Built on the first getRouter call with the sContext held at that moment, then reused.
     */
    public static RouterInstrumentation router;

    public static void fetchConfig() {
        DebugLogUtil.d("fetchConfig sContext=" + sContext + " sChannel=" + channel + " sCityId=" + cityId);
        // With no context or an empty channel the call does nothing. A later channel change
        // retries through refetchConfig.
        if (sContext == null || TextUtils.isEmpty(channel))
            return;
        // The params object reads the static fields on each call rather than capturing them, so it
        // reports whatever city and channel are current when the fetcher asks.
        RouterConfigFetcher.fetch(sContext, new RouterConfigFetcher.ConfigParams() {
            @Override
            public long getCityId() {
                return RouterInitAdapter.getCityId();
            }

            @Override
            public String getChannel() {
                return RouterInitAdapter.getChannel();
            }
        });
    }

    public static RouterInstrumentation getRouter() {
        if (router == null)
            router = new RouterInstrumentation(sContext, null);
        return router;
    }

    public static void initArbiter() {
        // Arbiter logging follows the enable_arbiter_log preference (default false) only when
        // debugEnabled is set or the channel is meituaninternaltest. Otherwise the debug setting
        // is left untouched.
        if (debugEnabled || TextUtils.equals("meituaninternaltest", channel)) {
            ArbiterHook.setDebug(PreferenceManager.getDefaultSharedPreferences(sContext).getBoolean("enable_arbiter_log", false));
        }
        try {
            // A failed hook injection is only printed, so the router is still added on the next
            // step.
            ArbiterHook.injectInstrumentationHook(sContext);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        ArbiterHook.addMTInstrumentation(getRouter());
    }

    public static void loadChannel() {
        // With no build area the channel keeps its old value, null at first, which stops
        // fetchConfig from running.
        PropertyArea buildProps = PropertyManager.instance.getArea("build");
        if (buildProps == null)
            return;
        channel = (String)buildProps.getProperty("channel", "");
        if (!TextUtils.isEmpty(channel))
            return;
        // The channel is not known yet; fetch the config once it is set.
        buildProps.addChangeListener(new PropertyChangeListener() {
            @Override
            public void onPropertyChanged(PropertyArea area, String key) {
                if ("channel".equals(key)) {
                    String newChannel = (String)area.getProperty("channel", "");
                    // Only a real change updates the field and refetches, so repeated
                    // notifications with the same value trigger nothing.
                    if (!TextUtils.equals(newChannel, RouterInitAdapter.getChannel())) {
                        channel = newChannel;
                        RouterInitAdapter.refetchConfig();
                    }
                }
            }
        });
    }

    public static void observeCity(CityController cityController) {
        // A null controller leaves cityId unchanged and registers no listener.
        if (cityController == null)
            return;
        cityId = cityController.getCityId();
        cityController.addCityChangeListener(new CityController.OnCityChangedListener() {
            @Override
            public void onCityChanged(long newCityId) {
                // As with the channel, the same city reported again does not refetch.
                if (newCityId != RouterInitAdapter.getCityId()) {
                    cityId = newCityId;
                    RouterInitAdapter.refetchConfig();
                }
            }
        });
    }

    /**
     * Channel and city are loaded before fetchConfig so the first fetch can see them. Both the
     * debug flag and the city controller are optional, and a null controller is tolerated.
     */
    @Init(id = "setup.router")
    public static void setUp(Context context, @AutoWired(propArea = "build", propKey = "debug", optional = true, id = "dbg") boolean debug, @AutoWired(optional = true, id = "rt") CityController cityController) {
        sContext = context;
        debugEnabled = debug;
        loadChannel();
        observeCity(cityController);
        fetchConfig();
    }

    /**
     * Runs on the UI thread at the appAttach stage, separately from setUp, and also overwrites
     * sContext and debugEnabled.
     */
    @Init(runOnUI = true, runStage = "appAttach", id = "setup.arbiter")
    public static void setUpArbiter(Context context, @AutoWired(propArea = "build", propKey = "debug", optional = true, id = "dbg") boolean debug) {
        sContext = context;
        debugEnabled = debug;
        initArbiter();
    }

    public static long getCityId() {
        return cityId;
    }

    /**
     * Called by the channel and city listeners and simply delegates to fetchConfig.
     */
    public static void refetchConfig() {
        fetchConfig();
    }

    public static String getChannel() {
        return channel;
    }
}
