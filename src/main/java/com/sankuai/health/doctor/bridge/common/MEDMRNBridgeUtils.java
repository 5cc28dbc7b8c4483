/*
 * Exposes a React Native module named MEDMRNUtil. Each bridged method answers JavaScript through
 * the Promise it receives, not through a return value. updateBadge forwards a number to
 * BadgeManager, isZhuoyiEnvironment scans the process's cgroup file, and three methods report
 * native checks as 1/2 integers in single-key maps. The methods share no state and can be called
 * in any order.
 */
package com.sankuai.health.doctor.bridge.common;

import android.support.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.sankuai.common.utils.n;
import com.sankuai.health.doctor.app.AppFlags;
import com.sankuai.health.doctor.platform.util.ErrorReporter;
import com.sankuai.health.doctor.push.badge.BadgeManager;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.floatwindow.FloatWindowPermission;
import com.sankuai.health.doctor.utils.floatwindow.PipSupport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

@ReactModule(name = MEDMRNBridgeUtils.MODULE_NAME)
public class MEDMRNBridgeUtils extends ReactContextBaseJavaModule {

    /**
     * getName returns this and the ReactModule annotation uses it, so JavaScript callers depend on
     * this exact string.
     */
    public static final String MODULE_NAME = "MEDMRNUtil";

    public MEDMRNBridgeUtils(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * 设置应用角标
     */
    @ReactMethod
    public void updateBadge(ReadableMap params, Promise promise) {
        // A null map skips to the reject below; a map without a badge key passes 0 to updateBadge.
        if (params != null) {
            try {
                int badge = 0;
                if (params.hasKey("badge")) {
                    String badgeStr = params.getString("badge");
                    badge = n.b(badgeStr, 0);
                }
                BadgeManager.getInstance(AppNavigator.getContext()).updateBadge(badge);
                promise.resolve("设置角标成功");
                // Returning here keeps the success path from also reaching the reject, so the
                // promise is settled once.
                return;
            } catch (Exception e) {
                // Any exception in the try, including one from BadgeManager, is reported and then
                // falls through to the reject.
                ErrorReporter.reportThrowable(e);
            }
        }
        promise.reject("-1", "设置角标失败");
    }

    /*判断是否为卓易环境*/
    @ReactMethod
    public void isZhuoyiEnvironment(Promise promise) {
        boolean inContainer = false;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/self/cgroup"));
            String line;
            // The loop reads to the end even after a match; one matching line anywhere is enough.
            while ((line = reader.readLine()) != null) {
                if (line.contains("isulad")) {
                    inContainer = true;
                }
            }
            reader.close();
        } catch (IOException e) {
            // An unreadable file leaves inContainer false, so the promise still resolves false
            // instead of rejecting.
            e.printStackTrace();
        }
        promise.resolve(inContainer);
    }

    /*判断是否支持PIP：1 支持，2 不支持*/
    @ReactMethod
    public void isSupportPip(Promise promise) {
        WritableMap result = new WritableNativeMap();
        // JavaScript receives { isSupportPip: 1 } or { isSupportPip: 2 }, never a boolean.
        result.putInt("isSupportPip", PipSupport.isSupported()
                ? 1 : 2);
        promise.resolve(result);
    }

    /*判断是否有后台弹出界面权限：1 有，2 无*/
    @ReactMethod
    public void hasBgPopPermission(Promise promise) {
        WritableMap result = new WritableNativeMap();
        result.putInt("hasBgPopPermission", FloatWindowPermission.isGranted()
                ? 1 : 2);
        promise.resolve(result);
    }

    /**
     * 视频问诊是否正在进行：1 是，2 否
     */
    @ReactMethod
    public void isVideoInquiryRunning(Promise promise) {
        // true from AppFlags.isEnabled gives 1 and false gives 2, the same 1/2 scheme as the other
        // flags here.
        boolean isRunning = AppFlags.isEnabled();
        int enum_ret = 1;
        if (!isRunning) {
            enum_ret = 2;
        }
        WritableMap result = new WritableNativeMap();
        result.putInt("isVideoInquiryRunning", enum_ret);
        promise.resolve(result);
    }
}
