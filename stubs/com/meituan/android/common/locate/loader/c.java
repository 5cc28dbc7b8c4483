// Stand-in for the location SDK (com.meituan.android.common.locate.loader): the options of a location loader, each a
// string key and string value.
package com.meituan.android.common.locate.loader;

import java.util.LinkedHashMap;
import java.util.Map;

public class c {
    private final Map<String, String> options = new LinkedHashMap<>();

    public c a(String key, String value) {
        options.put(key, value);
        return this;
    }
}
