/*
 * Gson adapter that reads integers leniently, turning empty or non-digit text into 0, and writes
 * them as JSON numbers.
 */
package com.sankuai.meituan.takeoutnew.debug.http.gsonadapter;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class IntegerTypeAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            String value = element.getAsString();
            // isDigitsOnly rejects signs and decimal points, so "-5", "3.5" and "" all come back
            // as 0.
            if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
                return 0;
            }
        } catch (Exception e) {
        }
        try {
            // Only all-digit text gets here: "42" gives 42. A quoted digit string beyond int
            // range, such as "3000000000", fails to parse and surfaces as JsonSyntaxException.
            return element.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
