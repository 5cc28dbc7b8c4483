/*
 * Sets up MSI at startup, but only in the main process and the four miniApp processes listed. init
 * builds an anonymous provider d that captures the injected values and three entries of d.c. It
 * then passes the provider with the application to com.meituan.msi.b.i. UUID, channel and user id
 * are looked up on each call, while app id, app code and debug mode stay fixed at the values
 * injected into init.
 */
package com.talmetia.android.wrapper.msi;

import android.app.Application;
import android.text.TextUtils;

import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Init;
import com.meituan.android.mmpaas.d;

public class MsiInitAdapter {

    @Init(id = "msi.init", supportMultipleProcess = true,
            onlyRunOnProcess = {"main", ":miniApp0", ":miniApp1", ":miniApp2", ":miniApp3"})
    public static void init(Application application,
                            @AutoWired(id = "debug", propArea = "build", propKey = "debug") boolean debug,
                            @AutoWired(id = "mmpAppCode", optional = true, propArea = "service", propKey = "mmpAppCode") String mmpAppCode,
                            @AutoWired(id = "appId", propArea = "service", propKey = "appId") final String appId,
                            @AutoWired(id = "appIdDebug", optional = true, propArea = "service", propKey = "appIdDebug") final String appIdDebug
    ) {
        // The entries are fetched once here and captured by the provider below. Its getters call
        // a(...) on them each time they run.
        final com.meituan.android.mmpaas.b deviceProps = d.c.b("device");
        final com.meituan.android.mmpaas.b userProps = d.c.b("user");
        final com.meituan.android.mmpaas.b buildProps = d.c.b("build");
        com.meituan.msi.provider.d config = new com.meituan.msi.provider.d() {
            @Override
            public String getAppID() {
                // A non-empty appIdDebug wins only when debug is true. With debug true and
                // appIdDebug "" or null, appId is still returned.
                if (debug && !TextUtils.isEmpty(appIdDebug)) {
                    return appIdDebug;
                }
                return appId;
            }

            @Override
            public String getUUID() {
                return deviceProps.a("uuid", "");
            }


            @Override
            public String a() {
                return mmpAppCode;
            }

            @Override
            public String getChannel() {
                return buildProps.a("channel", "");
            }

            @Override
            public String getUserId() {
                return userProps.a("userId", "");
            }

            @Override
            public boolean isDebugMode() {
                return debug;
            }
        };
        com.meituan.msi.b.i(application, config);
    }
}
