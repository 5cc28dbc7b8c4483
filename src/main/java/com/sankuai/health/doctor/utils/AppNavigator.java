/*
 * Finds an application Context and the live activities without being handed one, and starts the
 * login screen and the two web view screens. getContext tries ContextHolder, then the singleton
 * SDK, then getApplicationReflectively. getActivities starts its reflection chain from whatever
 * getContext returns, so it only works when that is the Application. Every method first checks
 * PatchProxy and, when a replacement is registered for it, returns what accessDispatch gives
 * instead of running its own body.
 */
package com.sankuai.health.doctor.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.activity.MEDOriginWebViewActivity;
import com.sankuai.health.doctor.activity.MEDWebviewActivity;
import com.sankuai.health.doctor.login.DoctorLoginActivity;
import com.sankuai.health.doctor.platform.util.ErrorReporter;
import com.sankuai.shangou.stone.util.ContextHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppNavigator {
    /**
     * Passed to PatchProxy by every method of the class; when PatchProxy.isSupport reports a
     * replacement, the method returns the result of accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Context getContext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2255970)) {
            return (Context) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2255970);
        }
        Context context = ContextHolder.getContext();
        if (context == null) {
            // During attach only the context the application handed to the singleton SDK is set.
            context = com.meituan.android.singleton.c.b();
        }
        // Three sources are tried in order and the first non-null one wins; the reflective lookup
        // can itself yield null, so callers can still receive null.
        return context == null ? getApplicationReflectively() : context;
    }

    // Reads the running activities out of the ActivityThread via reflection.
    public static List<Activity> getActivities() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12687769)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12687769);
        }
        // Walks Application.mLoadedApk, then its mActivityThread, then that thread's mActivities
        // map; each map value holds its Activity in a field named activity.
        try {
            Field declaredField2 = Application.class.getDeclaredField("mLoadedApk");
            declaredField2.setAccessible(true);
            // Field.get needs an Application instance here; if getContext returns some other kind
            // of Context, the call throws and the catch turns that into null.
            Object obj = declaredField2.get(getContext());
            Field declaredField3 = obj.getClass().getDeclaredField("mActivityThread");
            declaredField3.setAccessible(true);
            Object obj2 = declaredField3.get(obj);
            Field declaredField4 = obj2.getClass().getDeclaredField("mActivities");
            declaredField4.setAccessible(true);
            Object obj3 = declaredField4.get(obj2);
            if (obj3 instanceof Map) {
                Map map = (Map) obj3;
                ArrayList arrayList = new ArrayList();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object obj4 = entry.getValue();
                    Field declaredField = obj4.getClass().getDeclaredField("activity");
                    declaredField.setAccessible(true);
                    Object obj5 = declaredField.get(obj4);
                    // Records whose activity field is null are skipped, so the list can be shorter
                    // than the map.
                    if (obj5 != null) {
                        arrayList.add((Activity) obj5);
                    }
                }
                // A read-only snapshot taken at this moment; activities started or destroyed
                // afterwards are not reflected in it.
                return Collections.unmodifiableList(arrayList);
            }
            // Returns null, not an empty list, when the field is not a Map or any reflective step
            // throws, so callers must check for null.
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void startLoginActivity(Context context) {
        Object[] objArr = new Object[1];
        objArr[0] = context;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5388963)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5388963);
            return;
        }
        Intent intent = new Intent(context, DoctorLoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the screen be started from a non-Activity Context, such as
        // the application context that getContext returns.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openOriginWebView(Context context, String str) {
        Object[] objArr = new Object[2];
        objArr[0] = context;
        objArr[1] = str;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3483588)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3483588);
            return;
        }
        Intent intent = new Intent(context, MEDOriginWebViewActivity.class);
        // The string is parsed as-is into the intent data, without the query wrapping that
        // openWebView applies.
        intent.setData(Uri.parse(str));
        context.startActivity(intent);
    }

    public static void openWebView(Context context, String str) {
        Object[] objArr = new Object[2];
        objArr[0] = context;
        objArr[1] = str;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2929675)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2929675);
            return;
        }
        // Same rules as openOriginWebView, but this targets MEDWebviewActivity, which loads the
        // page named by the ?url parameter of the KNB open URL.
        Intent intent = new Intent(context, MEDWebviewActivity.class);
        // appendQueryParameter percent-encodes str, so a page address such as a?x=1 travels as
        // url=a%3Fx%3D1 and its own query stays separate from the outer one.
        intent.setData(Uri.parse("exampledoctor://doctor.example/web").buildUpon().appendQueryParameter("url", str).build());
        context.startActivity(intent);
    }

    // Fetches the Application from ActivityThread.currentActivityThread() via reflection.
    public static Context getApplicationReflectively() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Application application = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1689405)) {
            return (Context) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1689405);
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver; the thread
            // it returns then supplies its Application.
            Object activityThread = cls.getMethod("currentActivityThread").invoke(null, new Object[0]);
            application = (Application) cls.getMethod("getApplication").invoke(activityThread, new Object[0]);
        } catch (Exception e) {
            // Any reflective failure is reported and the method returns null.
            ErrorReporter.reportThrowable(e);
        }
        return application;
    }
}
