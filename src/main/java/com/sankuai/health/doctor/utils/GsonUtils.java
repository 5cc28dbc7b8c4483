/*
 * Converts between JSON and objects through one lazily built, shared Gson. fromJsonElement,
 * fromJson2 and toJson2 all call getGson. On failure, when EnvChecker.isCustomEnv() is true they
 * throw a RuntimeException with a diagnostic message; otherwise they report the error and return
 * null, or an empty string from toJson2. Every method first lets PatchProxy substitute a
 * registered replacement.
 */
package com.sankuai.health.doctor.utils;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.api.EnvChecker;
import com.sankuai.health.doctor.platform.util.ErrorReporter;
import com.sankuai.shangou.stone.util.log.LogUtils;

import java.lang.reflect.Type;

public class GsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written once under the class lock by getGson; it is volatile so a thread that reads it
     * outside the lock sees a fully built instance.
     */
    public static volatile Gson gson;

    @Nullable
    public static <T> T fromJsonElement(JsonElement jsonElement, Type type) {
        Object[] objArr = {jsonElement, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12866414)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12866414);
        }
        try {
            return (T) getGson().fromJson(jsonElement, type);
        } catch (Exception e) {
            // The message reads json=, the input, typeOfT=, the type, msg=, the cause. It is
            // thrown only in the custom environment; elsewhere the caller gets null and must
            // handle it.
            StringBuilder sb = new StringBuilder("json=");
            sb.append(jsonElement);
            sb.append(" typeOfT=");
            sb.append(type);
            sb.append(" msg=");
            sb.append(e.getMessage());
            String sb2 = sb.toString();
            if (EnvChecker.isCustomEnv()) {
                LogUtils.logError(e);
                throw new RuntimeException(sb2);
            }
            ErrorReporter.reportThrowable(e);
            return null;
        }
    }

    @Nullable
    public static <T> T fromJson2(String str, Type type) {
        Object[] objArr = {str, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12720524)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12720524);
        }
        try {
            // Same failure handling as fromJsonElement, but for a JSON string; Gson returns null
            // for a null string, so null input is not treated as an error.
            return (T) getGson().fromJson(str, type);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("json=");
            sb.append(str);
            sb.append(" typeOfT=");
            sb.append(type);
            sb.append(" msg=");
            sb.append(e.getMessage());
            String sb2 = sb.toString();
            if (EnvChecker.isCustomEnv()) {
                LogUtils.logError(e);
                throw new RuntimeException(sb2);
            }
            ErrorReporter.reportThrowable(e);
            return null;
        }
    }

    public static Gson getGson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9754700)) {
            return (Gson) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9754700);
        }
        // Double-checked locking: the unlocked check keeps the common path free of locking, and
        // the second check inside the lock stops two racing threads from each building an
        // instance.
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    gson = createGsonBuilder().create();
                }
            }
        }
        return gson;
    }

    public static GsonBuilder createGsonBuilder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6519870)) {
            return (GsonBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6519870);
        }
        // NaN and infinite numbers are written instead of rejected, characters such as < and & are
        // kept as they are instead of being turned into unicode escapes, and maps with
        // non-primitive keys are written as arrays of key and value pairs.
        return new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().enableComplexMapKeySerialization();
    }

    @Nullable
    public static String toJson2(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13509128)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13509128);
        }
        String str = "";
        // Null input returns null without touching Gson, while a serialization failure outside the
        // custom environment returns an empty string, so the two cases can be told apart.
        if (obj == null) {
            return null;
        }
        try {
            return getGson().toJson(obj);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("obj=");
            sb.append(obj.toString());
            sb.append(" msg=");
            sb.append(e.getMessage());
            String sb2 = sb.toString();
            if (EnvChecker.isCustomEnv()) {
                LogUtils.logError(e);
                throw new RuntimeException(sb2);
            }
            ErrorReporter.reportThrowable(e);
            return str;
        }
    }
}
