// Stand-in for the KNB (Titans) web-container SDK entry (com.sankuai.meituan.android.knb): keeps what the app gives it at init so the app's bridge can be reached later.
package com.sankuai.meituan.android.knb;

import android.content.Context;

import com.dianping.titansadapter.AbstractJSBPerformer;
import com.sankuai.meituan.android.knb.listener.NeedWrapUrlListener;

public class KNBWebManager {

    /**
     * What the host app tells the web container about the current device and user.
     */
    public interface IEnvironment {
        String getUUID();

        String getUserId();
    }

    private static volatile Context sContext;
    private static volatile AbstractJSBPerformer sJsbPerformer;
    private static volatile NeedWrapUrlListener sNeedWrapUrlListener;
    private static volatile boolean sDebugMode;

    public static void init(Context context, AbstractJSBPerformer jsbPerformer, String appName, int appId, IEnvironment environment) {
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sJsbPerformer = jsbPerformer;
    }

    public static void setNeedWrapUrlListener(NeedWrapUrlListener listener) {
        sNeedWrapUrlListener = listener;
    }

    public static void enableDebugMode(boolean enable) {
        sDebugMode = enable;
    }

    public static void showDebugUrl(boolean show) {
    }

    public static AbstractJSBPerformer getJSBPerformer() {
        return sJsbPerformer;
    }

    public static NeedWrapUrlListener getNeedWrapUrlListener() {
        return sNeedWrapUrlListener;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }
}
