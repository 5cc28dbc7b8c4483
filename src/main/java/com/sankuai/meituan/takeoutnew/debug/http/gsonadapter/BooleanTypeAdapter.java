/*
 * Gson adapter that reads booleans leniently from numbers, numeric strings and true/false text,
 * and writes them as plain JSON booleans.
 */
package com.sankuai.meituan.takeoutnew.debug.http.gsonadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class BooleanTypeAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // The text "0" and the text "null" are both read as false.
            if (element.getAsString().equals("0") || element.getAsString().equals("null")) {
                return false;
            }
            // Any positive integer, such as "1" or "5", gives true. "-1" falls through to
            // parseBoolean and gives false. Text like "true" throws inside parseInt, is caught,
            // and falls through as well.
            if (Integer.parseInt(element.getAsString()) > 0) {
                return true;
            }

        } catch (Exception e) {
        }
        try {
            // parseBoolean returns true only for "true", ignoring case, so "yes" or "2.5" gives
            // false.
            return Boolean.parseBoolean(element.getAsString());
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
