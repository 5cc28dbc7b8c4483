/*
 * Answers MRN's configuration getters from five entries of d.c. The constructor fetches them once
 * and keeps them in final fields. Each getter calls a(key, fallback) on one entry. Text keys pass
 * "" except appUrlPrefix, which passes "url". Numeric keys pass -1, and flags pass false. e() is
 * the only getter that transforms its result.
 */
package com.talmetia.android.wrapper.mrn;

import com.meituan.android.mmpaas.d;

public class MrnConfig extends com.meituan.android.mrn.config.a {

    public final com.meituan.android.mmpaas.b serviceProps;
    public final com.meituan.android.mmpaas.b buildProps;
    public final com.meituan.android.mmpaas.b deviceProps;
    public final com.meituan.android.mmpaas.b knbProps;
    public final com.meituan.android.mmpaas.b mrnProps;

    public MrnConfig() {
        d mPaasCenter = d.c;
        this.serviceProps = mPaasCenter.b("service");
        this.buildProps = mPaasCenter.b("build");
        this.deviceProps = mPaasCenter.b("device");
        this.knbProps = mPaasCenter.b("knb");
        this.mrnProps = mPaasCenter.b("mrn");
    }

    @Override
    public int getAppId() {
        return serviceProps.a("catAppId", -1);
    }

    @Override
    public String getChannel() {
        return buildProps.a("channel", "");
    }


    @Override
    public int b() {
        return buildProps.a("versionCode", -1);
    }

    @Override
    public String getVersionName() {
        return buildProps.a("versionName", "");
    }

    @Override
    public String getUUID() {
        return deviceProps.a("uuid", "");
    }

    @Override
    public String e() {
        String defOpenUrl = "imeituan://www.meituan.com/web";
        String openUrl = knbProps.a("openURL", defOpenUrl);
        String defParamKey = "url";
        String paramKey = knbProps.a("urlParameterKey", defParamKey);
        int length = openUrl.length();
        if (openUrl.endsWith("/")) {
            openUrl = openUrl.substring(0, length - 1);
        }
        return openUrl + "?" + paramKey + "=";
    }

    @Override
    public String a() {
        return serviceProps.a("ddAppName", "");
    }

    @Override
    public String c() {
        return serviceProps.a("perfTokenDebug", "");
    }

    @Override
    public String d() {
        return serviceProps.a("perfAppName", "");
    }

    @Override
    public String h() {
        return serviceProps.a("perfToken", "");
    }

    @Override
    public boolean i() {
        return mrnProps.a("useTag", false);
    }

    @Override
    public boolean k() {
        return buildProps.a("debug", false);
    }

    @Override
    public String l() {
        return serviceProps.a("perfAppNameDebug", "");
    }

    @Override
    public String m() {
        return mrnProps.a("appUrlPrefix", "url");
    }
}
