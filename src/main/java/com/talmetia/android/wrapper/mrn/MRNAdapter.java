/*
 * Wires MRN at startup in two ordered steps on the UI thread. mrn.setUp takes an app provider and
 * a city control, both produced by the @Builder methods here. It hands them to the p returned by
 * x.a. mrn.init then calls x.b, and it lists "serviceloader.setup" and "mrn.setUp" as dependencies
 * so it runs after both.
 */
package com.talmetia.android.wrapper.mrn;

import android.app.Application;

import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Builder;
import com.meituan.android.mmpaas.annotation.Init;
import com.meituan.android.mmpaas.d;
import com.meituan.android.mrn.config.city.b;
import com.meituan.android.mrn.config.e;
import com.meituan.android.mrn.engine.p;
import com.meituan.android.mrn.engine.x;

public class MRNAdapter {

    @Init(id = "mrn.setUp", runOnUI = true)
    public static void setUp(Application application, @AutoWired(id = "appProvider") e appProvider, @AutoWired(id = "cityControl") b cityControl) {
        p provider = x.a(application);
        provider.f(appProvider);
        provider.g(cityControl);
    }

    @Builder(id = "appProvider", targetType = MRNAdapter.class, targetMethod = "mrn.setUp", targetParameter = "appProvider")
    public static e getAppProvider() {
        return new MrnConfig();
    }

    @Builder(id = "cityControl", targetType = MRNAdapter.class, targetMethod = "mrn.setUp", targetParameter = "cityControl")
    public static b getCityControl() {
        // The "city" entry is fetched once, when this object is created. a() and c() pass "cityId"
        // and "locateCityId" with -1L, and b(cityId) returns null for every id.
        return new b() {

            public final com.meituan.android.mmpaas.b cityProps = d.c.b("city");

            @Override
            public com.meituan.android.mrn.config.city.a b(long cityId) {
                return null;
            }

            @Override
            public long a() {
                return cityProps.a("cityId", -1L);
            }

            @Override
            public long c() {
                return cityProps.a("locateCityId", -1L);
            }
        };
    }

    @Init(id = "mrn.init", dependsInitIds = {"serviceloader.setup", "mrn.setUp"}, runOnUI = true)
    public static void init(Application application) {
        x.b(application);
    }
}
