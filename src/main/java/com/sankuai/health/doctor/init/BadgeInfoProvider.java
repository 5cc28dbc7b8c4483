/*
 * Builds a fresh map on every getInfo call, so a sign-in or sign-out shows up in the next report
 * without any refresh step.
 */
package com.sankuai.health.doctor.init;

import android.content.Context;

import com.meituan.android.common.badge.InfoProvider;
import com.sankuai.health.doctor.login.LoginHelper;
import com.sankuai.health.doctor.utils.CommonParams;

import java.util.HashMap;
import java.util.Map;

/**
 * What the Badge SDK reports about this install: the device uuid, the signed-in user and the app
 * version. Values are read on each report.
 */
public class BadgeInfoProvider implements InfoProvider {
    public final Context context;

    public BadgeInfoProvider(Context context) {
        // Keeps the application context when there is one, so a provider built from an activity
        // does not hold on to that activity. Otherwise the given context is kept.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Map<String, String> getInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("uuid", CommonParams.getUuid());
        info.put("userId", LoginHelper.getUserIdOrDefault(""));
        info.put("appName", "doctor");
        info.put("appVersion", CommonParams.getVersionName(context));
        return info;
    }
}
