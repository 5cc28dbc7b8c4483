/*
 * Routes SDK log messages to Android logcat and, when the Logan library can be reached, also to
 * Logan. Level wrappers such as logDebug and logError all end in logToAndroid, which suppresses
 * verbose and debug output unless debugEnabled is set. JSON events are built by buildJsonLog and
 * passed through recordLog. The exception helpers render a stack trace and go through
 * logLoganDebug. The static initializer probes Logan once and stores the outcome in loganEnabled,
 * which logException, logLoganDebug and logLoganWithLevel consult before writing to Logan.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the static probe; when false, the methods that check it skip their Logan writes.
     */
    public static boolean loganEnabled;

    static {
        // 检测 Logan 是否可用
        try {
            // Any Error from this call, such as a class that cannot be linked, is caught below and
            // leaves the flag false; ordinary exceptions are not caught here.
            Logan.getPath();
            loganEnabled = true;
        } catch (Error error) {
            loganEnabled = false;
        }
        MapLogger.logInfo("Logan 集成:" + loganEnabled);
    }

    /**
     * Prefix that logException places directly in front of the stack trace text.
     */
    public static String exceptionTag = "mt_map_exception:";

    public static String dateFormat = "yyyy-MM-dd";
    /**
     * Tag used for every logcat call in this class.
     */
    public static final String logTag = "MTMap" + "release".toUpperCase();
    // 是否输出调试及以下级别的日志，默认关闭
    public static boolean debugEnabled = false;

    /**
     * Wraps the values in a single-key object under the event name and adds the current time. For
     * example, event "tap" with {zoom=3} gives {"tap":{"zoom":3,"timestamp":<millis>}}, and a
     * "timestamp" key in values is overwritten. The text is recorded through recordLog before
     * being returned. A JSONException, such as one from a NaN double value, aborts with an empty
     * string and records nothing.
     */
    public static String buildJsonLog(String event, Map<String, Object> values) {
        Object[] params = new Object[]{event, values};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 5591715)) {
            return (String)PatchProxy.accessDispatch(params, (Object)null, redirect, 5591715);
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                JSONObject internalJsonObject = new JSONObject();
                // A null map yields an object holding only the timestamp field.
                if (values != null) {
                    for (Map.Entry<String, Object> entry : values.entrySet()) {
                        internalJsonObject.put(entry.getKey(), entry.getValue());
                    }
                }

                internalJsonObject.put("timestamp", System.currentTimeMillis());
                jsonObject.put(event, internalJsonObject);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                return "";
            }

            String message = jsonObject.toString();
            recordLog(message);
            return message;
        }
    }

    /**
     * type follows the android.util.Log priorities 2 (verbose) to 6 (error). Levels above 3 are
     * always written, while 2 and 3 are written only with debugEnabled. Null or empty messages are
     * dropped. Any other value falls to warn: for example, 7 always reaches Log.w, while 0 reaches
     * it only when debugEnabled.
     */
    public static void logToAndroid(int type, String msg) {
        Object[] params = new Object[]{type, msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 14271576)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 14271576);
        } else if (debugEnabled || type > 3) {
            if (!TextUtils.isEmpty(msg)) {
                switch(type) {
                    case 2:
                        Log.v(logTag, msg);
                        break;
                    case 3:
                        Log.d(logTag, msg);
                        break;
                    case 4:
                        Log.i(logTag, msg);
                        break;
                    case 5:
                        Log.w(logTag, msg);
                        break;
                    case 6:
                        Log.e(logTag, msg);
                        break;
                    default:
                        Log.w(logTag, msg);
                }

            }
        }
    }

    /**
     * Null or empty event names are ignored. buildJsonLog already records the message via
     * recordLog, and its return value also goes to logDebug, where an empty result from a failed
     * build is dropped.
     */
    public static void logJsonEvent(String event, Map<String, Object> values) {
        Object[] params = new Object[]{event, values};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 430649)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 430649);
        } else if (!TextUtils.isEmpty(event)) {
            logDebug(buildJsonLog(event, values));
        }
    }

    /**
     * Writes to logcat at debug level and to Logan at level 3 without consulting loganEnabled. Any
     * Throwable from Logan is swallowed so that logging cannot throw into the caller.
     */
    public static void recordLog(String msg) {
        Object[] params = new Object[]{msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 10268043)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 10268043);
        } else {
            logDebug(msg);

            try {
                Logan.w(msg, 3);
            } catch (Throwable ignored) {
            }

        }
    }

    /**
     * Does nothing at all, not even a logcat write, when Logan was unavailable at class load.
     */
    public static void logException(Exception e) {
        Object[] params = new Object[]{e};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 4480629)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 4480629);
        } else if (loganEnabled) {
            logExceptionWithTag(exceptionTag, e);
        }
    }

    public static void logExceptionWithTag(String tag, Exception e) {
        Object[] params = new Object[]{tag, e};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 15388413)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 15388413);
        } else {
            // A null or empty tag becomes "" so the concatenation below never starts with "null".
            if (TextUtils.isEmpty(tag)) {
                tag = "";
            }

            // The message is the tag immediately followed by the full stack trace text, with no
            // separator.
            logLoganDebug(tag + Log.getStackTraceString(e));
        }
    }

    /**
     * Always writes to logcat at error level, so the message shows even with debugEnabled off,
     * then to Logan at level 3 if Logan is available.
     */
    public static void logLoganDebug(String msg) {
        Object[] params = new Object[]{msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 9275572)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 9275572);
        } else {
            logError(msg);
            if (loganEnabled) {
                try {
                    Logan.w(msg, 3);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Like logLoganDebug, but the caller chooses the Logan level; logcat always receives error
     * level whatever lever is.
     */
    public static void logLoganWithLevel(int lever, String msg) {
        Object[] params = new Object[]{lever, msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 4666608)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 4666608);
        } else {
            logError(msg);
            if (loganEnabled) {
                try {
                    Logan.w(msg, lever);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Debug level, shown only when debugEnabled is true.
     */
    public static void logDebug(String msg) {
        Object[] params = new Object[]{msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 16557017)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 16557017);
        } else {
            logToAndroid(3, msg);
        }
    }

    public static void logError(String msg) {
        Object[] params = new Object[]{msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 15395235)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 15395235);
        } else {
            logToAndroid(6, msg);
        }
    }

    public static void logInfo(String msg) {
        Object[] params = new Object[]{msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 10160583)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 10160583);
        } else {
            logToAndroid(4, msg);
        }
    }

    /**
     * Verbose level, likewise shown only when debugEnabled is true.
     */
    public static void logVerbose(String msg) {
        Object[] params = new Object[]{msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 6732304)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 6732304);
        } else {
            logToAndroid(2, msg);
        }
    }

    /**
     * Warning level, written whenever the message is non-empty.
     */
    public static void logWarning(String msg) {
        Object[] params = new Object[]{msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, (Object)null, redirect, 1261571)) {
            PatchProxy.accessDispatch(params, (Object)null, redirect, 1261571);
        } else {
            logToAndroid(5, msg);
        }
    }
}
