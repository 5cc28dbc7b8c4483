/*
 * Startup step that sets up LocationUtils from injected values and keeps its user id and uuid
 * current afterwards. init picks the channel, pushes uuid and userId once, then hands one j
 * callback each to the "user" and "device" entries of d.c. When called back with key "userId" or
 * "uuid", the callback pushes the value again. It then passes locateAuthKey to a singleton helper
 * and installs a listener in LocateRegistry. The @Init annotation orders this after "sniffer.init"
 * and allows it to run in more than one process.
 */
package com.talmetia.android.wrapper.locate;

import android.app.Application;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Init;
import com.meituan.android.mmpaas.b;
import com.meituan.android.mmpaas.d;
import com.meituan.android.mmpaas.j;
import com.sankuai.meituan.retrofit2.Interceptor;

import okhttp3.OkHttpClient;

public class LocationInitAdapter {

    /**
     * locateAuthKey is the only injected parameter not marked optional, so every other argument
     * may arrive empty.
     */
    @Init(id = "location.init", supportMultipleProcess = true, dependsInitIds = "sniffer.init")
    public static void init(Application application,
                            @AutoWired(id = "locateChannel", optional = true, appSupplyOnlyName = "locateChannel") String locateChannel,
                            @AutoWired(id = "uuid", optional = true, propArea = "device", propKey = "uuid") String uuid,
                            @AutoWired(id = "userId", optional = true, propArea = "user", propKey = "userId") String userId,
                            @AutoWired(id = "locateAuthKey", propArea = "service", propKey = "locateAuthKey") String locateAuthKey,
                            @AutoWired(id = "requestCityId", optional = true, appSupplyOnlyName = "requestCityId") String requestCityId,
                            @AutoWired(id = "processId", optional = true, appSupplyOnlyName = "processId") String processId,
                            @AutoWired(id = "okHttpClient", optional = true) OkHttpClient okHttpClient,
                            @AutoWired(id = "callFactory", optional = true) com.sankuai.meituan.retrofit2.raw.a.a_2 callFactory,
                            @AutoWired(id = "interceptor", optional = true) Interceptor interceptor) {
        // The match ignores case: "DIANPING" or "dianping" selects DIANPING, while null, "" or any
        // other text falls back to MEITUAN.
        LocationUtils.setChannel("DIANPING".equalsIgnoreCase(locateChannel) ? LocationUtils.b.DIANPING : LocationUtils.b.MEITUAN);
        LocationUtils.setUuid(uuid);
        LocationUtils.setUserid(String.valueOf(userId));

        d talmetia = d.c;
        // Reacts only to key "userId" with non-null props and passes props.a("userId", "") to
        // setUserid, so later user changes reach LocationUtils after the one-time setup above.
        talmetia.b("user").c(new j() {
            @Override
            public void a(b props, String key) {
                if ("userId".equals(key) && props != null) {
                    LocationUtils.setUserid(props.a("userId", ""));
                }
            }
        });
        // Same pattern for "device": only key "uuid" updates LocationUtils, and every other key is
        // ignored.
        talmetia.b("device").c(new j() {
            @Override
            public void a(b props, String key) {
                if ("uuid".equals(key) && props != null) {
                    LocationUtils.setUuid(props.a("uuid", ""));
                }
            }
        });

        com.meituan.android.singleton.e.c(locateAuthKey);
        // The listener is never null, so setListener's null check lets it through and it replaces
        // any earlier listener.
        LocateRegistry.setListener(new LocateRegistry.LocateListener() {
        });
    }
}
