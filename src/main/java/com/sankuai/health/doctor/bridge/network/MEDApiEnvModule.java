/*
 * React Native module that lets JavaScript ask which API environment is active and which base URL
 * applies. Each method answers through its Promise and never rejects it. The environment checks
 * come from EnvChecker and the URL from EnvManager, and the module keeps no state of its own.
 */
package com.sankuai.health.doctor.bridge.network;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.api.EnvChecker;

/**
 * 用于 Api 环境切换相关调用
 */
public class MEDApiEnvModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MEDApiEnvModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Unlike the methods below, the constructor does not return after a dispatched patch, and
        // super has already run in both cases.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 12963586)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 12963586);
        }
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14767056)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14767056);
        }
        // JavaScript finds the module by this string, so changing it breaks existing JavaScript
        // callers.
        return "MEDApiEnvModule";
    }

    @ReactMethod
    public void isTestApiEnvironment(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 13455435)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 13455435);
            return;
        }
        // Resolves a boolean that is true only for the custom environment; a stage environment
        // still gives false.
        promise.resolve(EnvChecker.isCustomEnv());
    }

    /**
     * 获取当前 Api 环境，优先判断 custom -> stage -> prod
     *
     * @param promise promise
     */
    @ReactMethod
    public void currentApiEnv(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 4068485)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 4068485);
            return;
        }
        // The custom check runs first, so if both checks were true the answer would be "test", not
        // "st".
        if (EnvChecker.isCustomEnv()) {
            promise.resolve("test");
        } else if (EnvChecker.isStageEnv()) {
            promise.resolve("st");
        } else {
            promise.resolve("prod");
        }
    }

    /**
     * 根据环境获取对应API的域名
     *
     * @param promise promise
     */
    @ReactMethod
    public void getApiRuleUrl(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 16408987)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 16408987);
            return;
        }
        // Resolves what getTestUrl returns for the default service URL, the same call
        // ApiRequestInterceptor makes in debug mode, so both see the same host.
        promise.resolve(com.sankuai.meituan.switchtestenv.EnvManager.getTestUrl(com.meituan.android.singleton.c.b()
                .getApplicationContext(), "https://service.example"));
    }
}
