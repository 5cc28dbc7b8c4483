/*
 * Reports login page creation, login success and login failure through MonitorReporter2; success
 * and failure share the DoctorLogin monitor name.
 */
package com.sankuai.health.doctor.utils;

import android.text.TextUtils;

import com.sankuai.health.doctor.raptor.DoctorCommonMonitor;
import com.sankuai.health.doctor.raptor.MonitorReporter2;

import java.util.HashMap;
import java.util.Map;

public class LoginMonitor {
    public static void reportLoginCreate() {
        MonitorReporter2.report(new DoctorCommonMonitor("DoctorLoginCreate"), "", "登录页创建");
    }

    public static void reportLoginSuccess() {
        MonitorReporter2.report(new DoctorCommonMonitor("DoctorLogin"), "", "登录成功");
    }

    /**
     * Same as reportLoginErrorWithExtras with no extra tags.
     */
    public static void reportLoginError(String step, String msg, int code) {
        reportLoginErrorWithExtras(step, msg, code, null);
    }

    public static void reportLoginErrorWithExtras(String step, String msg, int code, Map<String, String> extras) {
        HashMap<String, String> tags = new HashMap<>();
        tags.put("error_step", step);
        // An empty or null message is reported as unknown.
        tags.put("error_msg", TextUtils.isEmpty(msg) ? "unknown" : msg);
        tags.put("error_code", String.valueOf(code));
        // Extras are added last, so an extra keyed error_step, error_msg or error_code replaces
        // the built-in value.
        if (extras != null && !extras.isEmpty()) {
            tags.putAll(extras);
        }
        MonitorReporter2.reportError(new DoctorCommonMonitor("DoctorLogin"), "", "登录失败", tags);
    }
}
