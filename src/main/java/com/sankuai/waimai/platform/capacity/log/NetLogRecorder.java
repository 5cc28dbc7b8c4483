/*
 * Decides whether a request's answer is logged, by matching its URL path against a set read from
 * the "waimai_net_config" preferences. recordLog writes that request as one Logan line under
 * LOGAN_TYPE.
 */
package com.sankuai.waimai.platform.capacity.log;

import android.net.Uri;

import com.dianping.networklog.Logan;
import com.sankuai.waimai.foundation.utils.TypedPreferences;

/**
 * Writes one line per logged request to the Logan log: URL, request body, HTTP status and answer.
 * Successful answers are written only for the paths the net config lists as "net_log_paths".
 */
public class NetLogRecorder {
    /**
     * Logan type of network log lines.
     */
    public static final int LOGAN_TYPE = 2;
    public final TypedPreferences<String> sp = new TypedPreferences<>("waimai_net_config");

    public void recordLog(String url, String requestBody, int httpCode, String content) {
        // The line looks like "net url:<url> req:<body> http:<status> resp:<content>". Null values
        // show as "null".
        Logan.w("net url:" + url + " req:" + requestBody + " http:" + httpCode + " resp:" + content, LOGAN_TYPE);
    }

    public boolean shouldRecord(String url) {
        if (url == null) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        // The set is read from the preferences on each call, so a config change applies to the
        // next request.
        return path != null && sp.getStringSet("net_log_paths").contains(path);
    }
}
