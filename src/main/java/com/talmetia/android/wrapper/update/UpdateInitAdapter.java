/*
 * Starts UpgradeManager once update.init runs, after BabelTask and cips.setup. The required values
 * come from the app or from the service and build areas through @AutoWired. The anonymous b passed
 * to W(...) returns those captured values as they are, and it reads user id, uuid, channel and
 * city id from their areas each time it is asked. Each optional injection that is null is replaced
 * by a fixed default.
 */
package com.talmetia.android.wrapper.update;

import android.content.Context;

import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Init;
import com.meituan.android.mmpaas.d;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.upgrade.g;

import java.util.Map;

public class UpdateInitAdapter {

    @Init(id = "update.init", dependsInitIds = {"BabelTask", "cips.setup"})
    public static void init(Context context,
                            @AutoWired(id = "signMd5", appSupplyOnlyName = "signMd5") String signMd5,
                            @AutoWired(id = "ddAppName", propArea = "service", propKey = "ddAppName") String ddAppName,
                            @AutoWired(id = "versionCode", propArea = "build", propKey = "versionCode") int versionCode,
                            @AutoWired(id = "customUiOptions", optional = true) g customUiOptions,
                            @AutoWired(id = "callFactory", optional = true) com.sankuai.meituan.retrofit2.raw.a.a_2 callFactory,
                            @AutoWired(id = "extraParamsProvider", optional = true) ExtraParamsProvider extraParamsProvider,
                            @AutoWired(id = "featureConfig", optional = true) FeatureConfig featureConfig
    ) {
        // The four area handles are taken once here and captured by the callbacks below, which
        // read their entries on each call.
        final d registry = com.meituan.android.mmpaas.d.c;
        final com.meituan.android.mmpaas.b userStore = registry.b("user");
        final com.meituan.android.mmpaas.b deviceStore = registry.b("device");
        final com.meituan.android.mmpaas.b buildStore = registry.b("build");
        final com.meituan.android.mmpaas.b cityStore = registry.b("city");
        UpgradeManager.J().W(context, new com.meituan.android.upgrade.b() {
            @Override
            public String k() {
                return signMd5;
            }

            @Override
            public String n() {
                return userStore.a("userId", "");
            }

            @Override
            public String o() {
                return deviceStore.a("uuid", "");
            }

            @Override
            public String b() {
                return buildStore.a("channel", "");
            }

            @Override
            public g d() {
                // A new default g is built on every call when no customUiOptions was injected.
                return customUiOptions == null ? new g() : customUiOptions;
            }

            @Override
            public long p() {
                // The int versionCode widens to long.
                return versionCode;
            }

            @Override
            public com.sankuai.meituan.retrofit2.raw.a.a_2 j() {
                // May return null, since callFactory is optional.
                return callFactory;
            }

            @Override
            public String e() {
                return ddAppName;
            }

            @Override
            public String c() {
                // The fallback passed here is 0, not -1, and the result is returned as text, so
                // that case gives "0" rather than an empty string.
                return String.valueOf(cityStore.a("cityId", 0L).longValue());
            }

            @Override
            public Map<String, String> h() {
                // Null when no extraParamsProvider is injected.
                return extraParamsProvider == null ? null : extraParamsProvider.getExtraParams();
            }

            // With no featureConfig, a() returns null, f() and l() return true, and g() and m()
            // return false.
            @Override
            public String a() {
                return featureConfig == null ? null : featureConfig.getItemId();
            }

            @Override
            public boolean f() {
                return featureConfig == null ? true : featureConfig.isNeedDd();
            }

            @Override
            public boolean g() {
                return featureConfig == null ? false : featureConfig.isSingleProcess();
            }

            @Override
            public boolean l() {
                return featureConfig == null ? true : featureConfig.isSelfCheckUpgrade();
            }

            @Override
            public boolean m() {
                return featureConfig == null ? false : featureConfig.isDistributeByDd();
            }
        });
    }
}
