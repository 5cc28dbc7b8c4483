/*
 * Holds the attributes of one effect: every attribute is kept raw in attributes, and a few known
 * keys are also parsed into typed fields.
 */
package com.sankuai.waimai.irmo.render;

import java.util.HashMap;
import java.util.Map;

/**
 * The attributes of one effect: where it comes from (a URL or inline JSON), whether it plays by itself, which bundle
 * shows it, and any other attribute as given.
 */
public class RenderOptions {
    public boolean autoPlay;
    public String effectUrl;
    public String effectJson;
    public String bundleName;
    public Map<String, Object> attributes = new HashMap<>();

    public void setAttribute(String key, Object value) {
        if (key == null) {
            return;
        }
        attributes.put(key, value);
        if ("autoPlay".equals(key)) {
            // A Boolean is used as is; anything else counts as true only if its string form is
            // exactly "true", so "True", 1 and null all give false.
            autoPlay = value instanceof Boolean ? (Boolean) value : "true".equals(String.valueOf(value));
        } else if ("effectUrl".equals(key)) {
            // null clears the field; any other value is kept in string form.
            effectUrl = value == null ? null : String.valueOf(value);
        } else if ("effectJson".equals(key)) {
            effectJson = value == null ? null : String.valueOf(value);
        }
    }
}
