/*
 * Represents a GeoJSON MultiLineString, a list of lines each held as a list of Position values,
 * and converts it to and from JSON with Gson using custom Position adapters. It can be built from
 * nested lists or from a three-level double array. Every conversion catches any Throwable, hands
 * it to SdkExceptionHandler and returns null or an empty string instead of throwing.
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

public class MultiLineString implements Geometry<List<List<Position>>> {
  public String type;
  public List<List<Position>> coordinates;

  public static MultiLineString fromCoordinates(List<List<Position>> coordinates) {

    return new MultiLineString(coordinates);
  }

  public static MultiLineString fromJson(String json) {
    MultiLineString obj = null;
    try {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.registerTypeAdapter(Position.class, new PositionDeserializer());
      Gson gson = gsonBuilder.create();
      obj = gson.fromJson(json, MultiLineString.class);
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
    }
    return obj;
  }

  @Override
  public List<List<Position>> getCoordinates() {
    return coordinates;
  }

  @Override
  public void setCoordinates(List<List<Position>> coordinates) {
    this.coordinates = coordinates;
  }

  @Override
  public String getType() {
    // Returns the literal rather than the type field, so the answer does not depend on what the
    // JSON filled in.
    return "MultiLineString";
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

  public MultiLineString(List<List<Position>> coordinates) {
    this.type = "MultiLineString";

    this.coordinates = coordinates;
  }

  /**
   * Reads coordinates[line][point] as one double array per position, so a double[2][3][] array
   * gives two lines of three Positions each. A null array or a failure in Position.fromCoordinates
   * is caught and yields null.
   */
  public static MultiLineString fromCoordinates(double[][][] coordinates) {
    try {
      List<List<Position>> geojson = new ArrayList<>(coordinates.length);
      for (int i = 0; i < coordinates.length; i++) {
        List<Position> coordinate = new ArrayList<>(coordinates[i].length);
        for (int j = 0; j < coordinates[i].length; j++) {
          coordinate.add(Position.fromCoordinates(coordinates[i][j]));
        }
        geojson.add(coordinate);
      }
      return MultiLineString.fromCoordinates(geojson);
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
      return null;
    }
  }
}
