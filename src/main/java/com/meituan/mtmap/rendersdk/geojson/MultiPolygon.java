/*
 * Represents a GeoJSON MultiPolygon as polygons made of rings made of Position values, and
 * converts it to and from JSON with Gson using custom Position adapters. It can be built from
 * nested lists, from a four-level double array or from JSON text. Each conversion catches any
 * Throwable, passes it to SdkExceptionHandler and returns null or an empty string.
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

public class MultiPolygon implements Geometry<List<List<List<Position>>>> {
  public String type;
  public List<List<List<Position>>> coordinates;

  public static MultiPolygon fromCoordinates(List<List<List<Position>>> coordinates) {

    return new MultiPolygon(coordinates);
  }

  public static MultiPolygon fromJson(String json) {
    MultiPolygon obj = null;
    try {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.registerTypeAdapter(Position.class, new PositionDeserializer());
      Gson gson = gsonBuilder.create();
      obj = gson.fromJson(json, MultiPolygon.class);
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
    }
    return obj;
  }

  @Override
  public List<List<List<Position>>> getCoordinates() {
    return coordinates;
  }

  @Override
  public void setCoordinates(List<List<List<Position>>> coordinates) {
    this.coordinates = coordinates;
  }

  @Override
  public String getType() {
    return "MultiPolygon";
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

  public MultiPolygon(List<List<List<Position>>> coordinates) {
    this.type = "MultiPolygon";

    this.coordinates = coordinates;
  }

  /**
   * Indexes run polygon, ring, position: a double[1][2][4][] array becomes one polygon with two
   * rings of four Positions each. Any null subarray or failure in Position.fromCoordinates is
   * caught and makes the whole result null, not a partial polygon.
   */
  public static MultiPolygon fromCoordinates(double[][][][] coordinates) {
    try {
      List<List<List<Position>>> geoJsonObj = new ArrayList<>(coordinates.length);
      for (int i = 0; i < coordinates.length; i++) {
        List<List<Position>> coordinate = new ArrayList<>(coordinates[i].length);
        for (int j = 0; j < coordinates[i].length; j++) {
          // Innermost level: one list per ring, holding one Position per double array.
          List<Position> coordinateLine = new ArrayList<>(coordinates[i][j].length);
          for (int k = 0; k < coordinates[i][j].length; k++) {
            coordinateLine.add(Position.fromCoordinates(coordinates[i][j][k]));
          }
          coordinate.add(coordinateLine);
        }
        geoJsonObj.add(coordinate);
      }
      // Delegates to the list factory so the object is built through the same constructor that
      // sets the type field.
      return MultiPolygon.fromCoordinates(geoJsonObj);
    } catch (Throwable e) {
      SdkExceptionHandler.handleException(e);
      return null;
    }
  }
}
