/*
 * Starts Logan at startup on the UI thread in every process that runs it. The @Builder method
 * fills init's "nvlinker" parameter, which is the one parameter not marked optional. The app id,
 * channel and version come from the service and build entries.
 */
package com.talmetia.android.wrapper.logan;

import android.content.Context;

import com.dianping.networklog.Logan;
import com.meituan.android.mmpaas.annotation.AutoWired;
import com.meituan.android.mmpaas.annotation.Builder;
import com.meituan.android.mmpaas.annotation.Init;

import dianping.com.nvlinker.d;

public class LoganInitAdapter {

    @Builder(id = "nvlinkerBuilder", targetType = LoganInitAdapter.class, targetMethod = "logan.init", targetParameter = "nvlinker")
    public static d.b getNVLinker() {
        // b() calls d.c.b("device").a("uuid", "") each time it is invoked, so it does not keep a
        // value captured when the builder ran.
        return new d.b() {
            @Override
            public String b() {
                return com.meituan.android.mmpaas.d.c.b("device").a("uuid", "");
            }
        };
    }

    @Init(id = "logan.init", supportMultipleProcess = true, runOnUI = true)
    public static void init(Context context,
                            @AutoWired(id = "appId", optional = true, propArea = "service", propKey = "catAppId") int appId,
                            @AutoWired(id = "channel", optional = true, propArea = "build", propKey = "channel") String channel,
                            @AutoWired(id = "appVersion", optional = true, propArea = "build", propKey = "versionName") String appVersion,
                            @AutoWired(id = "nvlinker") d.b nvlinker) {
        Logan.init(context, appId, channel, appVersion, nvlinker);
    }
}
