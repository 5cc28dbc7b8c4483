/*
 * Holds client identity values and shared request parameters, and loads the device id, user id and
 * uuid on first read when they are empty. init loads the device id and then user info; for an
 * Application context, it also registers a resume callback and an ActivityLeakMonitor once. The
 * resume callback clears resumeFlag whenever any activity resumes. fillParams copies the static
 * sharedParams map into a caller's map. App-level values such as channel and version come from the
 * AppInfo singleton, and subclasses supply loadUserInfo.
 */
package com.sankuai.waimai.platform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.waimai.platform.monitor.ActivityLeakMonitor;
import com.sankuai.waimai.platform.utils.lifecycle.SimpleActivityLifecycleCallbacks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App信息, 输入参数类信息
 */
public abstract class PlatformInfo {
    /**
     * Static, so every instance shares this one map; ensureSharedParams recreates it if it has
     * been set to null.
     */
    public static HashMap<String, String> sharedParams = new HashMap<>();
    public String uuid;
    public String channel = "";
    public String deviceId = "";
    public String userId = "";
    public String token = "";
    public String sessionKey = "";
    /**
     * Boxed so it can hold null; clearResumeFlag sets it to null on each activity resume, and
     * nothing in this class sets it to true or false.
     */
    public Boolean resumeFlag;
    /**
     * Starts at 0; nextSequence hands out 0, 1, 2 and so on, and wraps to Integer.MIN_VALUE after
     * Integer.MAX_VALUE.
     */
    public AtomicInteger counter = new AtomicInteger();
    public ResumeCallback resumeCallback;
    public Object lock = new Object();
    public boolean loaded = false;
    /**
     * Both codes start at -1, and this class only reads them, through getStatusCode and
     * getErrorCode.
     */
    public int statusCode = -1;
    public int errorCode = -1;

    /**
     * A non-static inner class, so each callback is bound to the PlatformInfo that created it and
     * clears that instance's flag.
     */
    public class ResumeCallback extends SimpleActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
            clearResumeFlag();
        }
    }

    public static void ensureSharedParams() {
        if (sharedParams == null) {
            sharedParams = new HashMap<>();
        }
    }

    /**
     * 为空或只含 '-' 和 '0' 时视为无效
     */
    public static boolean isBlank(String code) {
        if (TextUtils.isEmpty(code)) {
            return true;
        } else {
            // Strips every '-' and '0' and tests what is left: "00-00" becomes "" and counts as
            // blank, while "00-1" leaves "1" and does not.
            String zero = code.replaceAll("-", "").replaceAll("0", "");
            return TextUtils.isEmpty(zero);
        }
    }

    public void fillParams(Map<String, String> params) {
        if (params != null) {
            ensureSharedParams();
            synchronized (lock) {
                // putAll overwrites on key collisions, so a shared value replaces any value the
                // caller already had under the same key.
                params.putAll(sharedParams);
            }
        }
    }

    public String getUserId() {
        // An empty id triggers loadUserInfo with the app context; if that still leaves it empty,
        // the next call tries again.
        if (TextUtils.isEmpty(userId)) {
            loadUserInfo(AppContextProvider.getContext());
        }
        return userId;
    }

    public String getDeviceId() {
        // Uses isBlank rather than isEmpty, so an id made only of '0' and '-' also triggers a
        // reload.
        if (isBlank(deviceId)) {
            loadDeviceId(AppContextProvider.getContext());
        }
        return deviceId;
    }

    public String getUuid() {
        // Generated on first use and then kept, so the same random UUID string is returned for as
        // long as this instance holds it.
        if (TextUtils.isEmpty(uuid)) {
            generateUuid();
        }
        return uuid;

    }

    /**
     * 初始化用户信息
     */
    public void init(Context context) {
        // The ids are loaded before the Application check, so they are set even when no callbacks
        // get registered.
        loadDeviceId(context);
        loadUserInfo(context);
        if (context instanceof Application) {
            // Keeps the resume callback at one per instance across repeated init calls.
            // The leak monitor is registered with it, so it too is registered once.
            if (resumeCallback == null) {
                resumeCallback = new ResumeCallback();
                ((Application)context).registerActivityLifecycleCallbacks(resumeCallback);
                ((Application) context).
                        registerActivityLifecycleCallbacks(new ActivityLeakMonitor());
            }
        }
    }

    public String getAppChannel() {
        return com.sankuai.waimai.foundation.core.common.AppInfo.getInstance().getChannel();
    }

    public String getAppVersion() {
        return com.sankuai.waimai.foundation.core.common.AppInfo.getInstance().getVersion();
    }

    public String getAppName() {
        return com.sankuai.waimai.foundation.core.common.AppInfo.getInstance().getAppName();
    }

    public String getAppSecret() {
        return com.sankuai.waimai.foundation.core.common.AppInfo.getInstance().getAppSecret();
    }

    public String getAppBuild() {
        return com.sankuai.waimai.foundation.core.common.AppInfo.getInstance().getBuild();
    }

    public String getAppScheme() {
        return com.sankuai.waimai.foundation.core.common.AppInfo.getInstance().getScheme();
    }

    public String getAppSource() {
        return com.sankuai.waimai.foundation.core.common.AppInfo.getInstance().getSource();
    }

    public String getAppTag() {
        return com.sankuai.waimai.foundation.core.common.AppInfo.getInstance().getTag();
    }

    public int getCityId() {
        return com.sankuai.waimai.foundation.core.common.AppInfo.getInstance().getCityId();
    }

    public int nextSequence() {
        // Returns the value before incrementing, so the first call returns 0.
        return counter.getAndIncrement();
    }

    public int getAppFlags() {
        return com.sankuai.waimai.foundation.core.common.AppInfo.getInstance().getFlags();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public abstract void loadUserInfo(Context context);

    @SuppressLint("MissingPermission")
    public void loadDeviceId(Context context) {
        // Overwrites deviceId without any check; getDeviceId calls this only when the current
        // value is blank.
        deviceId = AppUtil.getDeviceId(context);
    }

    public void generateUuid() {
        uuid = UUID.randomUUID().toString();
    }

    public void clearResumeFlag() {
        resumeFlag = null;
    }
}
