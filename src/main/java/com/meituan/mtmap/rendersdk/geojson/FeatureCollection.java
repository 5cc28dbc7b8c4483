/*
 * A GeoJSON FeatureCollection over a list of Feature objects, serialized by Gson like Feature,
 * with Position values written as coordinate arrays. A failure during serialization is logged and
 * an empty string is returned.
 */
package com.meituan.mtmap.rendersdk.geojson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.mtmap.rendersdk.SdkExceptionHandler;
import com.meituan.mtmap.rendersdk.common.models.Position;
import com.meituan.mtmap.rendersdk.geojson.custom.PositionSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON feature collection.
 */
public class FeatureCollection implements GeoJSON {
    public String type;
    public List<Feature> features;

    public FeatureCollection(List<Feature> features) {
        this.type = "FeatureCollection";
        // The given list is kept as is rather than copied, so later changes to the caller's list
        // show here; null becomes an empty list.
        this.features = features == null ? new ArrayList<Feature>() : features;
    }

    public static FeatureCollection fromFeatures(List<Feature> features) {
        return new FeatureCollection(features);
    }

    /**
     * A collection with its own list of the same features, so later changes to this list do not reach the copy.
     */
    public FeatureCollection copy() {
        // The Feature objects themselves are shared, so a change to one of them shows in both
        // collections.
        return new FeatureCollection(new ArrayList<>(features));
    }

    @Override
    public String getType() {
        return "FeatureCollection";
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
