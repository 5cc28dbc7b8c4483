/*
 * Represents a GeoJSON MultiPoint as a flat list of Position values and converts it to and from
 * JSON through Gson with custom Position adapters. Instances come from a list, from a two-level
 * double array or from JSON text. Each path routes any Throwable to SdkExceptionHandler rather
 * than throwing.
 */
package com.meituan.mtmap.rendersdk.geojson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.mtmap.rendersdk.SdkExceptionHandler;
import com.meituan.mtmap.rendersdk.common.models.Position;
import com.meituan.mtmap.rendersdk.geojson.custom.PositionDeserializer;
import com.meituan.mtmap.rendersdk.geojson.custom.PositionSerializer;

import java.util.ArrayList;
import java.util.List;

public class MultiPoint implements Geometry<List<Position>> {
  public String type;
  public List<Position> coordinates;

  public static MultiPoint fromCoordinates(List<Position> coordinates) {

    return new MultiPoint(coordinates);
  }

  public static MultiPoint fromJson(String json) {
    MultiPoint obj = null;
    try {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.registerTypeAdapter(Position.class, new PositionDeserializer());
      Gson gson = gsonBuilder.create();
      // A null or malformed string leaves obj null, which is what the caller gets back.
      obj = gson.fromJson(json, MultiPoint.class);
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
    }
    return obj;
  }

  @Override
  public List<Position> getCoordinates() {
    return coordinates;
  }

  @Override
  public void setCoordinates(List<Position> coordinates) {
    this.coordinates = coordinates;
  }

  @Override
  public String getType() {
    return "MultiPoint";
  }

  @Override
  public String toJson() {
    String str = "";
    try {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.registerTypeAdapter(Position.class, new PositionSerializer());
      Gson gson = gsonBuilder.create();
      // Writes the public type and coordinates fields, each Position through PositionSerializer;
      // on failure the empty string is returned.
      str = gson.toJson(this);
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
    }
    return str;
  }

  public MultiPoint(List<Position> coordinates) {
    this.type = "MultiPoint";

    this.coordinates = coordinates;
  }

  /**
   * Each row coordinates[i] becomes one Position, so a double[3][] array gives three points in the
   * same order.
   */
  public static MultiPoint fromCoordinates(double[][] coordinates) {
    try {
      List<Position> geojson = new ArrayList<>(coordinates.length);
      for (int i = 0; i < coordinates.length; i++) {
        geojson.add(Position.fromCoordinates(coordinates[i]));
      }
      return MultiPoint.fromCoordinates(geojson);
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
      return null;
    }
  }
}
