/*
 * Sends one message as a log entry on a fixed report channel, tagged with the caller's channel id.
 * Any Throwable raised while the entry is built or handed off is caught and printed.
 */
package com.meituan.android.bsdiff;

import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class PrismReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void reportMessage(String channelId, String message) {
        Object[] args = {channelId, message};
        ChangeQuickRedirect changeQuickRedirect = PrismReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 156083)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 156083);
            return;
        }
        try {
            // The entry has value 1, local status turned on and the message under the msg key.
            Log.Builder logBuilder = new Log.Builder("");
            Map<String, Object> map = new HashMap<>();
            map.put("msg", message);
            logBuilder.reportChannel("prism-report-ddd")
                    .tag(channelId)
                    .lv4LocalStatus(true)
                    .value(1L)
                    .optional(map);
            // Handing the built log to a.h is the last step, so it runs only after every builder
            // call has succeeded.
            com.meituan.android.common.babel.a.h(logBuilder.build());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
