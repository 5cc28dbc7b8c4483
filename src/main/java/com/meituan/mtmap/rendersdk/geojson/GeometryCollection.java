/*
 * Wraps a list of Geometry objects as a GeoJSON GeometryCollection and converts it to and from
 * JSON text with Gson. fromJson builds a Gson that reads Position values and Geometry members
 * through custom deserializers. toJson registers only the Position serializer and lets Gson write
 * the public fields. Both conversions pass any failure to SdkExceptionHandler instead of throwing.
 */
package com.meituan.mtmap.rendersdk.geojson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.mtmap.rendersdk.SdkExceptionHandler;
import com.meituan.mtmap.rendersdk.common.models.Position;
import com.meituan.mtmap.rendersdk.geojson.custom.GeometryDeserializer;
import com.meituan.mtmap.rendersdk.geojson.custom.PositionDeserializer;
import com.meituan.mtmap.rendersdk.geojson.custom.PositionSerializer;

import java.util.List;

/**
 * A GeoJson object with type "GeometryCollection" is a geometric object representing a collection of
 * Geometry objects.
 */
public class GeometryCollection implements GeoJSON {
  /**
   * Set to the literal by the constructor and written out as the JSON "type" member.
   */
  public String type;
  public List<Geometry> geometries;

  public static GeometryCollection fromGeometries(List<Geometry> geometries) {

    return new GeometryCollection(geometries);
  }

  /**
   * Returns null when the text cannot be parsed, after the error has been passed to the handler.
   */
  public static GeometryCollection fromJson(String json) {
    GeometryCollection obj = null;
    try {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.registerTypeAdapter(Position.class, new PositionDeserializer());
      gsonBuilder.registerTypeAdapter(Geometry.class, new GeometryDeserializer());
      Gson gson = gsonBuilder.create();
      obj = gson.fromJson(json, GeometryCollection.class);
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
    }
    return obj;
  }

  public List<Geometry> getGeometries() {
    return geometries;
  }

  @Override
  public String getType() {
    return "GeometryCollection";
  }

  @Override
  public String toJson() {
    String str = "";
    try {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.registerTypeAdapter(Position.class, new PositionSerializer());
      Gson gson = gsonBuilder.create();
      str = gson.toJson(this);
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
    }
    return str;
  }

  /**
   * The given list is kept by reference, not copied, so later changes to it show in this object.
   */
  public GeometryCollection(List<Geometry> geometries) {
    this.type = "GeometryCollection";

    this.geometries = geometries;
  }
}
