/*
 * Lazily created singleton that registers a broadcast receiver for the change_notice_state action,
 * in the main process only. It passes each valid payload to
 * PushSwitchManager.updateConfigAndNotify. register and unregister share the receiver field:
 * register stores a new receiver, and unregister removes that stored one and clears the field. A
 * payload must be a String extra named data that parses as a JSON object; anything else is dropped
 * silently.
 */
package com.sankuai.health.doctor.app;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.health.doctor.push.PushSwitchManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeReceiver {
    public static NoticeReceiver instance;
    public BroadcastReceiver receiver;

    /**
     * synchronized makes the null check and creation atomic, so concurrent callers get the same
     * instance.
     */
    public static synchronized NoticeReceiver getInstance() {
        if (instance == null) {
            instance = new NoticeReceiver();
        }
        return instance;
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void register(Context appContext) {
        if (appContext == null) {
            return;
        }

        if (!ProcessUtils.isMainProcess(appContext)) {
            return;
        }


        IntentFilter filter = new IntentFilter();
        filter.addAction("change_notice_state");

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getExtras() == null) {
                    return;
                }

                // getSerializable returns null when the data extra is absent, which ends handling
                // below.
                String dataString = (String) intent.getExtras().getSerializable("data");
                if (dataString == null) {
                    return;
                }

                JSONObject data = null;
                // Parsing only validates the payload; the JSONObject is discarded and the original
                // string is forwarded. For example, "[1]" fails parsing and is dropped, while
                // "{"on":true}" passes through unchanged.
                try {
                    data = new JSONObject(dataString);
                } catch (JSONException e) {
                    Log.d("", "onReceive: " + e.getMessage());
                }
                if (data == null) {
                    return;
                }

                PushSwitchManager.getInstance().updateConfigAndNotify(dataString);
            }
        };

        // From Android 13 (TIRAMISU) the receiver is registered as not exported, so other apps'
        // broadcasts cannot reach it; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    public void unregister(Context appContext) {

        // Matches register's main-process check, since only the main process ever stores a
        // receiver.
        if (!ProcessUtils.isMainProcess(appContext)) {
            return;
        }

        if (appContext != null && receiver != null) {
            appContext.unregisterReceiver(receiver);
            // Forgotten once unregistered, so a second unregister does nothing.
            receiver = null;
        }
    }
}
