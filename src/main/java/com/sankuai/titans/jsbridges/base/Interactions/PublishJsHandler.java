/*
 * Turns a page-script bridge call into an Intent broadcast named by the call's action and carrying
 * its data string. It then passes the full arguments to PublishCenter and answers the script once.
 */
package com.sankuai.titans.jsbridges.base.Interactions;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.sankuai.titans.protocol.jsbridge.DeprecatedJsBridge;
import com.sankuai.titans.protocol.jsbridge.RespResult;
import com.sankuai.titans.protocol.utils.PublishCenter;

public class PublishJsHandler extends DeprecatedJsBridge<Void> {

    @Override
    protected void doExecAsync(Void param) {
        // With no arguments the method returns without calling jsCallback, so the script gets no
        // reply.
        if (argsJson == null) return;

        String action = argsJson.optString("action");
        String data = argsJson.optString("data");
        // A missing level reads as 0, which takes the package-limited broadcast branch.
        int level = argsJson.optInt("level", 0);
        RespResult.Builder builder = new RespResult.Builder();
        try {
            Context context = jsHost().getContext();
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra("data", data);
            // level 1 sends an in-process local broadcast, otherwise a broadcast limited to this package
            if (level == 1) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else {
                context.sendBroadcast(intent);
            }

            PublishCenter.getInstance().publish(action, argsJson);
        } catch (Exception e) {
            // If a broadcast throws, PublishCenter is skipped and the reply reports fail.
            builder.setStatus("fail");
        }
        jsCallback(builder.create());
    }
}
