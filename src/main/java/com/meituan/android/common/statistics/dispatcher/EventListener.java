/*
 * Receives each matching event, unwrapped, that Dispatcher hands to registered listeners.
 */
package com.meituan.android.common.statistics.dispatcher;

import org.json.JSONObject;

public interface EventListener {
    void onEvent(JSONObject event);
}
