/*
 * Declares one callback that takes a source and a target JSONObject.
 */
package com.meituan.android.common.statistics.channel;

import org.json.JSONObject;

public interface JsonAppender {
    void appendJson(JSONObject source, JSONObject target);
}
