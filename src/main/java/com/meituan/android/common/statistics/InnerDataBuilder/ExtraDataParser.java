/*
 * A null event, a val_lab that is missing or not an object, or a missing page_tag all give "";
 * {"val_lab":{"page_tag":"t1"}} gives "t1".
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import org.json.JSONObject;

/**
 * Reads the extra data that ties an event to one instance of its page: the page tag in the
 * event's val_lab.
 */
public final class ExtraDataParser {
    private ExtraDataParser() {
    }

    /**
     * The event's val_lab "page_tag", or "" when it has none.
     */
    public static String parse(JSONObject event) {
        if (event == null) {
            return "";
        }
        JSONObject valLab = event.optJSONObject("val_lab");
        return valLab == null ? "" : valLab.optString("page_tag", "");
    }
}
