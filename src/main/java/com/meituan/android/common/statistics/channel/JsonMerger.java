/*
 * Declares one merge callback over a source and a target JSONObject.
 */
package com.meituan.android.common.statistics.channel;

import org.json.JSONObject;

public interface JsonMerger {
    void mergeJson(JSONObject source, JSONObject target);
}
