/*
 * Declares the operations of a tag store: scoped tag maps that can be added, read, checked,
 * removed, cleared, updated and committed, plus JSON values, touched key-value pairs and a text
 * dump.
 */
package com.meituan.android.common.statistics.tag;

import java.util.Map;

import org.json.JSONObject;

public interface TagBackend {
    boolean addTags(String scope, String key, Map<String, Object> map);

    Map<String, Object> getTags(String scope);

    boolean containsTag(String scope, String key);

    void clear();

    void clear(String scope);

    Map<String, Object> getAllTags();

    boolean remove(String key);

    boolean update(String scope, String key, boolean sync);

    void commit(String scope);

    String dump();

    boolean putJson(String scope, String key, JSONObject value);

    void touch(String key, String value);
}
