/*
 * Passes a fixed set of default name/value pairs to the objects that root.b returns for five area
 * names: service, knb, mrn, user and city. The value types differ by key: an int for catAppId,
 * strings for the app ids, booleans and longs elsewhere.
 */
package com.sankuai.health.doctor;

import com.meituan.android.mmpaas.d;

/**
 * The app's default property areas, which the talmetia adapters and MrnConfig read.
 * 466 is the app id passed to KNB, MSI and Pike init as well.
 */
public final class AppInitConfig {

    public static void putDefaultConfigs() {
        d root = d.c;
        com.meituan.android.mmpaas.b service = root.b("service");
        service.b("catAppId", 466);
        service.b("appId", "466");
        service.b("appIdDebug", "466");
        service.b("mmpAppCode", "doctor");
        service.b("ddAppName", "doctor");
        service.b("lxCategory", "doctor");
        com.meituan.android.mmpaas.b knb = root.b("knb");
        knb.b("openURL", "exampledoctor://doctor.example/web");
        knb.b("urlParameterKey", "url");
        com.meituan.android.mmpaas.b mrn = root.b("mrn");
        mrn.b("useTag", false);
        mrn.b("appUrlPrefix", "url");
        com.meituan.android.mmpaas.b user = root.b("user");
        user.b("userId", "-1");
        user.b("loginType", -1);
        com.meituan.android.mmpaas.b city = root.b("city");
        // Long literals, matching the -1L long default that DoctorTalmetiaProvider.get passes when
        // it reads city/cityId.
        city.b("cityId", -1L);
        city.b("locateCityId", -1L);
    }
}
