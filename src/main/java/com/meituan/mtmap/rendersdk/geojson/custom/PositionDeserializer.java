/*
 * A Gson deserializer that turns a JSON array into a Position. Each element is read with
 * getAsDouble, and the array is handed to Position.fromCoordinates, which sets the altitude to NaN
 * for two elements.
 */
package com.meituan.mtmap.rendersdk.geojson.custom;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.mtmap.rendersdk.common.models.Position;

import java.lang.reflect.Type;

/**
 * Reads a Position from its GeoJSON coordinate array.
 */
public class PositionDeserializer implements JsonDeserializer<Position> {
    @Override
    public Position deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (!json.isJsonArray()) {
            throw new JsonParseException("a position is an array of numbers: " + json);
        }
        JsonArray array = json.getAsJsonArray();
        double[] coordinates = new double[array.size()];
        for (int i = 0; i < coordinates.length; i++) {
            coordinates[i] = array.get(i).getAsDouble();
        }
        // The IllegalArgumentException for fewer than two numbers, as with [] or [5], is rethrown
        // as JsonParseException with the same message, so Gson callers see one exception type.
        try {
            return Position.fromCoordinates(coordinates);
        } catch (IllegalArgumentException e) {
            throw new JsonParseException(e.getMessage());
        }
    }
}
