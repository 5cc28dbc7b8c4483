/*
 * A Gson serializer that writes a Position as a flat number array from getCoordinates: two
 * elements when the altitude is NaN, three otherwise, such as [1.5, 2.5] or [1.5, 2.5, 30.0]. It
 * is the inverse of PositionDeserializer.
 */
package com.meituan.mtmap.rendersdk.geojson.custom;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.mtmap.rendersdk.common.models.Position;

import java.lang.reflect.Type;

/**
 * Writes a Position as its GeoJSON coordinate array.
 */
public class PositionSerializer implements JsonSerializer<Position> {
    @Override
    public JsonElement serialize(Position src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray array = new JsonArray();
        for (double value : src.getCoordinates()) {
            array.add(new JsonPrimitive(value));
        }
        return array;
    }
}
