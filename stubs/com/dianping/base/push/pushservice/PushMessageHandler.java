// Stand-in for the Dianping push SDK (com.dianping.base.push.pushservice): what the app sets in g.d_3 to turn a received push into a notification.
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public interface PushMessageHandler {
    /**
     * @param messageId the push's id
     * @param payload   the push's JSON body
     * @param pushFrom  which push channel delivered it
     * @param intent    what opening the notification starts
     */
    void handleMessage(Context context, String messageId, JSONObject payload, int pushFrom, Intent intent);
}
