/*
 * Turns monitor events into two outputs: a metric sent through the shared m instance, and a JSON
 * record handed to a Recorder from a background task. The four public report methods reduce to the
 * two WithTags variants. Those derive a group and a display name from the IMonitor through
 * MonitorHelper, emit one metric named after the group plus "Success" or "Error", and then call
 * reportAsync. Success records are written only when extra is non-empty, while every error with a
 * non-null monitor is recorded. The metric reporter is built lazily on first use and gets the
 * common device and app tags again on every fetch.
 */
package com.sankuai.health.doctor.raptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.monitor.impl.m;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.api.EnvChecker;
import com.sankuai.health.doctor.platform.util.ErrorReporter;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.AsyncExecutor;
import com.sankuai.health.doctor.utils.GsonUtils;

import java.util.Collections;
import java.util.Map;

/**
 * Default Implementation for Monitor.
 */
public class DefaultMonitorReporter extends MonitorHelper {
    /**
     * ERROR_CODE and SUCCESS_CODE go out as the text of the metric's code tag, so an error sends
     * "2000".
     */
    private static final int ERROR_CODE = 2000; // code for error
    private static final int SUCCESS_CODE = 1000; // code for success
    /**
     * These two only steer reportAsync: RECORDER_SUCCESS_CODE selects recordSuccess, and any other
     * value, including RECORDER_FAILURE_CODE, selects recordFailure.
     */
    private static final int RECORDER_SUCCESS_CODE = 1001; //record code for success
    private static final int RECORDER_FAILURE_CODE = 1002; //record code for failure
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set lazily by getMetricReporter and then reused for every metric. Because the field is
     * public, an instance assigned beforehand is used instead of a new one.
     */
    public m metricReporter;

    /**
     * Receives every success and failure record built by reportAsync. It is created once in the
     * constructor, so each reporter instance has its own.
     */
    public Recorder recorder;

    public DefaultMonitorReporter() {
        // Every method here opens with the same PatchProxy check: when a replacement is registered
        // in changeQuickRedirect for this method's id, the call is dispatched there and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16061994)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16061994);
            return;
        }
        recorder = new Recorder();
    }

    /**
     * Report success with monitor and stacktrace common way.
     *
     * @param monitor monitor info to report
     * @param extra extra info
     */
    @Override
    public void reportSuccess(IMonitor monitor, String extra, String describe) {
        if (PatchProxy.isSupport(new Object[]{monitor, extra, describe}, this, changeQuickRedirect, 16361565)) {
            PatchProxy.accessDispatch(new Object[]{monitor, extra, describe}, this, changeQuickRedirect, 16361565);
            return;
        }
        // Null tags are allowed, because reportMetric skips the caller-tag loop when tags is null.
        reportSuccessWithTags(monitor, extra, describe, null);
    }

    /**
     * Report success with monitor, stacktrace and tag info
     *
     * @param monitor monitor info to report
     * @param extra extra info
     * @param describe describe info for monitor
     * @param tags tag info to report
     */
    @Override
    public void reportSuccessWithTags(IMonitor monitor, String extra, String describe, Map<String, String> tags) {
        if (PatchProxy.isSupport(new Object[]{monitor, extra, describe, tags}, this, changeQuickRedirect, 5062776)) {
            PatchProxy.accessDispatch(new Object[]{monitor, extra, describe, tags}, this, changeQuickRedirect, 5062776);
            return;
        }
        // A null monitor makes the call a no-op, so neither a metric nor a record is produced.
        if (monitor != null) {
            String group = getMonitorClassName(monitor);
            String name = getMonitorName(monitor);
            // A monitor whose config group is "cart" yields the metric "cartSuccess". With an
            // empty group the class simple name is used instead, as in "MRNMonitorSuccess".
            String metricName = group + "Success";
            // 上报 metric
            reportMetric(metricName, name, SUCCESS_CODE + "", describe, tags);
            // 如果extra 不空，则执行获取堆栈操作上报日志
            if (!TextUtils.isEmpty(extra)) {
                // The stack is dumped only on this path, so success calls with an empty extra cost
                // no stack dump and no background task.
                reportAsync(RECORDER_SUCCESS_CODE, monitor, extra, describe);
            }
        }

    }

    /**
     * Report error with monitor and stacktrace common way.
     *
     * @param monitor monitor info to report.
     * @param extra extra info
     * @param describe describe info for monitor
     */
    @Override
    public void reportError(IMonitor monitor, String extra, String describe) {
        if (PatchProxy.isSupport(new Object[]{monitor, extra, describe}, this, changeQuickRedirect, 11058830)) {
            PatchProxy.accessDispatch(new Object[]{monitor, extra, describe}, this, changeQuickRedirect, 11058830);
            return;
        }
        reportErrorWithTags(monitor, extra, describe, null);
    }

    /**
     * Report error with monitor with tag info to report
     *
     * @param monitor monitor info to report
     * @param extra extra info
     * @param describe describe info for monitor
     * @param tags tag info to report
     */
    @Override
    public void reportErrorWithTags(IMonitor monitor, String extra, String describe, Map<String, String> tags) {
        if (PatchProxy.isSupport(new Object[]{monitor, extra, describe, tags}, this, changeQuickRedirect, 4879855)) {
            PatchProxy.accessDispatch(new Object[]{monitor, extra, describe, tags}, this, changeQuickRedirect, 4879855);
            return;
        }

        if (monitor != null) {
            String group = getMonitorClassName(monitor);
            String name = getMonitorName(monitor);
            String metricName = group + "Error";
            reportMetric(metricName, name, ERROR_CODE + "", describe, tags);
            // Unlike the success path, the record is written even when extra is empty; reportAsync
            // then just leaves out the extra key.
            reportAsync(RECORDER_FAILURE_CODE, monitor, extra, describe);
        }
    }

    /**
     * Report a metric for success or failure.
     *
     * @param metricName name for metric
     * @param name error name
     * @param code error code
     * @param description description for error
     * @param tags otherTag for detail info.
     */
    public void reportMetric(String metricName, String name, String code, String description, Map<String, String> tags) {
        if (PatchProxy.isSupport(new Object[]{metricName, name, code, description, tags}, this, changeQuickRedirect, 10467367)) {
            PatchProxy.accessDispatch(new Object[]{metricName, name, code, description, tags}, this, changeQuickRedirect, 10467367);
            return;
        }
        // If no reporter is available, the metric is dropped without an error.
        m metric = getMetricReporter();
        if (metric == null) {
            return;
        }
        // Calls on the shared instance follow a fixed order: E with a single value 1.0f first,
        // then every tag, and D last once all tags are added.
        metric.E(metricName, Collections.singletonList(1.0f));
        metric.addTags("code", code);
        // error type and description are optional params
        if (!TextUtils.isEmpty(name)) {
            metric.addTags("error_type", name);
            metric.addTags("error_reason", name);
        }
        if (!TextUtils.isEmpty(description)) {
            metric.addTags("description", description);
        }
        if (tags != null && tags.size() > 0) {
            // Caller tags come after the built-in ones. Entries with an empty or null key are
            // skipped, and values are passed as given, including null.
            for (String key : tags.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    metric.addTags(key, tags.get(key));
                }
            }
        }
        metric.D();
    }

    public m getMetricReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15559397)) {
            return (m) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15559397);
        }
        // The field is checked once outside and again inside the class-wide lock, so the lock is
        // only taken while no instance exists yet.
        if (metricReporter == null) {
            synchronized (DefaultMonitorReporter.class) {
                if (metricReporter == null) {
                        // The context is read from AppNavigator at first use, so it must be
                        // available before the first metric is reported.
                        metricReporter = new m(466, AppNavigator.getContext());
                }
            }
        }
        // Common tags are applied on every fetch, not only at creation, so each metric carries
        // them.
        addCommonTags(metricReporter);
        return metricReporter;
    }

    /**
     * Builds the key for Recorder entries. It is "group_name" from the config when both parts are
     * non-empty, so group "cart" and name "3" give "cart_3". Otherwise it is the display name from
     * getMonitorName, which may itself fall back to monitor.name().
     */
    public final String getMonitorKey(@NonNull IMonitor monitor) {
        if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, 7952413)) {
            return (String) PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, 7952413);
        }
        MonitorConfig config = monitor.getConfig();
        if (config == null) {
            return getMonitorName(monitor);
        }
        String group = config.getGroup();
        String name = config.getName();
        if (TextUtils.isEmpty(group) || TextUtils.isEmpty(name)) {
            return getMonitorName(monitor);
        }
        return group + "_" + name;
    }


    public void reportAsync(final int code, @NonNull IMonitor monitor, final String extra, final String describe) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), monitor, extra, describe}, this, changeQuickRedirect, 14431067)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), monitor, extra, describe}, this, changeQuickRedirect, 14431067);
            return;
        }
        // Names and the stack are read on the calling thread before the task is queued. Dumping
        // inside the task would capture the executor thread instead of the code that reported.
        final String tag = getMonitorClassName(monitor);
        final String displayName = getMonitorName(monitor);
        final String stack = dumpCurrentThreadStack();
        AsyncExecutor.execute(new AsyncExecutor.Task() {
            @Override
            public void run() {
                // createTagMap returns a new mutable map for each report, so the keys below can be
                // added freely.
                Map<String, Object> params = createTagMap(tag, displayName, monitor.shouldReport());
                if (!TextUtils.isEmpty(extra)) {
                    params.put("extra", extra);
                }
                if (!TextUtils.isEmpty(describe)) {
                    params.put("describe", describe);
                }
                if (!TextUtils.isEmpty(stack)) {
                    params.put("stack", stack);
                }
                // app is always set. extra, describe and stack appear only when non-empty, so the
                // JSON shape varies with the input.
                params.put("app", "mtdoctor");
                MonitorConfig config = monitor.getConfig();
                // A missing config is replaced by DefaultConfig so that getHandler can be called;
                // its handler is the base class's null.
                if (config == null) {
                    config = new DefaultConfig();
                }
                // Only this exact code takes the success path, and the config's handler is passed
                // only for failures.
                if (code == RECORDER_SUCCESS_CODE) {
                    recordSuccess(monitor.getClass(), getMonitorKey(monitor), GsonUtils.toJson2(params));
                } else {
                    recordFailure(config.getHandler(), monitor.getClass(), getMonitorKey(monitor), GsonUtils.toJson2(params));
                }
            }
        }, getClass().getSimpleName());
    }

    /**
     * 默认的配置
     */
    public static class DefaultConfig extends MonitorConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * These are thin pass-throughs to this instance's Recorder. They are final, so subclasses
     * cannot change how records reach it.
     */
    public final void recordFailure(Selectable selector, Class clz, String key, String extrasJson) {
        if (PatchProxy.isSupport(new Object[]{selector, clz, key, extrasJson}, this, changeQuickRedirect, 4263707)) {
            PatchProxy.accessDispatch(new Object[]{selector, clz, key, extrasJson}, this, changeQuickRedirect, 4263707);
            return;
        }
        recorder.recordFailure(selector, clz, key, extrasJson);
    }

    public final void recordSuccess(Class clz, String key, String extrasJson) {
        if (PatchProxy.isSupport(new Object[]{clz, key, extrasJson}, this, changeQuickRedirect, 6645643)) {
            PatchProxy.accessDispatch(new Object[]{clz, key, extrasJson}, this, changeQuickRedirect, 6645643);
            return;
        }
        recorder.recordSuccess(clz, key, extrasJson);
    }

    /**
     * add common tag for report event
     */
    public static void addCommonTags(@NonNull m metricReporter) {
        if (PatchProxy.isSupport(new Object[]{metricReporter}, null, changeQuickRedirect, 6613082)) {
            PatchProxy.accessDispatch(new Object[]{metricReporter}, null, changeQuickRedirect, 6613082);
            return;
        }
        // Adds five chained tags: os_type fixed at "2", the Android SDK level, app "mtdoctor", the
        // installed version name, and env set to "test" when EnvChecker reports a custom
        // environment, else "prod".
        metricReporter.addTags("os_type", String.valueOf(2))
                .addTags("os_version", String.valueOf(Build.VERSION.SDK_INT))
                .addTags("app", "mtdoctor")
                .addTags("app_version", getAppVersion())
                .addTags("env", EnvChecker.isCustomEnv() ? "test" : "prod");
    }

    public static String getAppVersion() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14064664)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14064664);
        }
        String versionStr;
        // Any failure, such as a null context or a failed package lookup, is reported through
        // ErrorReporter and yields an empty version instead of propagating.
        try {
            final Context context = AppNavigator.getContext();
            versionStr = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Exception e) {
            ErrorReporter.reportThrowable(e);
            versionStr = "";
        }
        return versionStr;
    }

}
