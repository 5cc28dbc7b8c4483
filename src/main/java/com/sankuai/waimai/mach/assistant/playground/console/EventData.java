package com.sankuai.waimai.mach.assistant.playground.console;

import android.text.TextUtils;

import java.util.Map;

public class EventData {
    public String name;
    public Map<String, Object> params;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EventData)) {
            return false;
        }

        EventData e2 = (EventData) o;

        // Equal when names match, nulls included, and both params maps hold the same mappings.
        if (TextUtils.equals(name, e2.name)) {

            return params.equals(e2.params);
        }
        return false;
    }
}
