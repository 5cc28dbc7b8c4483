/*
 * At the sniffer.init stage, after config.init, registers with f.b a g whose getters read the apk
 * hash, city id and user id from the build, city and user areas of d.c on each call.
 */
package com.talmetia.android.wrapper.sniffer;

import android.app.Application;
import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.f;
import com.meituan.android.common.sniffer.g;
import com.meituan.android.mmpaas.annotation.Init;
import com.meituan.android.mmpaas.d;

public class SnifferInitAdapter {

    @Init(id = "sniffer.init", dependsInitIds = "config.init", mustFinishOnStage = false, supportMultipleProcess = true)
    public static void init(Application application) {
        f.b(application, new g() {

            @Override
            public String a() {
                return d.c.b("build").a("apkHash", "");
            }

            @NonNull
            @Override
            public String b() {
                long cityId = d.c.b("city").a("cityId", -1L);
                // -1 maps to an empty string, and any other id to its decimal text, so 42 gives
                // "42".
                return cityId == -1L ? "" : String.valueOf(cityId);
            }

            @Override
            public String c() {
                return d.c.b("user").a("userId", "");
            }

        });
    }

}
