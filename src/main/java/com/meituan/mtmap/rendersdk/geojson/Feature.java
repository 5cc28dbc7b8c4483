/*
 * A GeoJSON Feature made of a geometry and a properties object. Gson turns it into JSON text, with
 * PositionSerializer registered so that any Position inside comes out as a coordinate array.
 */
package com.meituan.mtmap.rendersdk.geojson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.meituan.mtmap.rendersdk.SdkExceptionHandler;
import com.meituan.mtmap.rendersdk.common.models.Position;
import com.meituan.mtmap.rendersdk.geojson.custom.PositionSerializer;

/**
 * A GeoJSON feature: a geometry with its properties.
 */
public class Feature implements GeoJSON {
    /**
     * toJson writes this field while getType returns the literal, so changing the field changes
     * only the JSON.
     */
    public String type;
    public Geometry geometry;
    public JsonObject properties;

    public Feature(Geometry geometry, JsonObject properties) {
        this.type = "Feature";
        this.geometry = geometry;
        // A null properties object is replaced by an empty one, so the JSON always has a
        // properties member.
        this.properties = properties == null ? new JsonObject() : properties;
    }

    @Override
    public String getType() {
        return "Feature";
    }

    @Override
    public String toJson() {
        String str = "";
        try {
            Gson gson = new GsonBuilder().registerTypeAdapter(Position.class, new PositionSerializer()).create();
            str = gson.toJson(this);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
        return str;
    }
}
