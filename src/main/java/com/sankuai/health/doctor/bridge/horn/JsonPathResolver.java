/*
 * Looks up a value of the given type at a path inside a JsonObject, with a fallback default.
 */
package com.sankuai.health.doctor.bridge.horn;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public interface JsonPathResolver {

    <T> T resolve(String path, Type clazz, JsonObject json, T defaultValue);
}
