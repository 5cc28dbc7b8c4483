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

    // Consistent with equals, so an equal event finds the same entry in a hash map.
    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (params == null ? 0 : params.hashCode());
    }
}
