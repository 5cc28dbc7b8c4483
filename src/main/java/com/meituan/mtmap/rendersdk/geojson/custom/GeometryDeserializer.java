/*
 * Gson deserializer for the Geometry interface. It requires an object, reads its type member and
 * parses the object's text again through the fromJson of MultiPoint, MultiLineString or
 * MultiPolygon. Any other type, a missing type or a non-object throws JsonParseException, so
 * geometries such as Point are rejected here.
 */
package com.meituan.mtmap.rendersdk.geojson.custom;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.mtmap.rendersdk.geojson.Geometry;
import com.meituan.mtmap.rendersdk.geojson.MultiLineString;
import com.meituan.mtmap.rendersdk.geojson.MultiPoint;
import com.meituan.mtmap.rendersdk.geojson.MultiPolygon;

import java.lang.reflect.Type;

/**
 * Reads a geometry of a GeometryCollection as the class its "type" member names.
 */
public class GeometryDeserializer implements JsonDeserializer<Geometry> {
    @Override
    public Geometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (!json.isJsonObject()) {
            throw new JsonParseException("a geometry is an object: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        // A missing type member gives null, which matches no branch and reaches the final throw
        // with "null" in the message.
        String type = object.has("type") ? object.get("type").getAsString() : null;
        if ("MultiPoint".equals(type)) {
            // The object is turned back into text and parsed by the class's own fromJson, not
            // through context.
            return MultiPoint.fromJson(object.toString());
        } else if ("MultiLineString".equals(type)) {
            return MultiLineString.fromJson(object.toString());
        } else if ("MultiPolygon".equals(type)) {
            return MultiPolygon.fromJson(object.toString());
        }
        throw new JsonParseException("unsupported geometry type: " + type);
    }
}
