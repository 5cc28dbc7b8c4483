/*
 * Builds the parameter map that HornConfig passes to Horn.register, tagging each subscription with
 * app name, version code, platform and environment.
 */
package com.sankuai.health.doctor.bridge.horn;

import com.meituan.ssologin.utils.m;
import com.sankuai.health.doctor.api.EnvChecker;
import com.sankuai.health.doctor.utils.AppNavigator;

import java.util.HashMap;
import java.util.Map;

public class CommonParams extends HashMap<String, Object> {

    public CommonParams() {
        put("uuid", m.k());
        put("appName", "doctor");
        put("appVersionCode", com.sankuai.health.doctor.utils.CommonParams.getVersionCode(AppNavigator.getContext()));
        put("platform", "android");
        // Reports debug only when EnvChecker says a custom environment is active, release
        // otherwise.
        put("env", EnvChecker.isCustomEnv() ? "debug" : "release");
    }

    public static Map<String, Object> create() {
        return new CommonParams();
    }
}
