/*
 * Turns a route response into a RouteResponse holding a status and a RouteResult with distance,
 * duration and polyline points. The nested Gson deserializer turns the tree back into a string,
 * reparses it with org.json and delegates to fromJson, so both entry points share one parsing
 * path. Malformed pieces are skipped or given defaults rather than rejected.
 */
package com.sankuai.waimai.platform.domain.manager.location.model;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int status;

    public RouteResult result;

    public static class RouteResponseDeserializer implements JsonDeserializer<RouteResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RouteResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Object[] args = {json, typeOfT, context};
            // When PatchProxy.isSupport reports a redirect for this method, the call goes to
            // accessDispatch and its result is returned in place of the body below.
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5303582)) {
                return (RouteResponse) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5303582);
            }
            if (!json.isJsonObject()) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(json.toString());
                return RouteResponse.fromJson(jsonObject);
            } catch (JSONException e) {
                Logger.logException(e);
            }
            return null;
        }
    }

    public static RouteResponse fromJson(JSONObject jsonObject) throws JSONException {
        Object[] args = {jsonObject};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13729488)) {
            return (RouteResponse) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13729488);
        }
        if (jsonObject == null) {
            return null;
        }
        RouteResponse response = new RouteResponse();
        // A missing status becomes -1. A missing result object leaves result null, while a missing
        // distance or duration inside it becomes 0.
        response.status = jsonObject.optInt("status", -1);
        JSONObject resultObject = jsonObject.optJSONObject("result");
        if (resultObject != null) {
            RouteResult result = new RouteResult();
            result.distance = resultObject.optInt("distance");
            result.duration = resultObject.optInt("duration");
            String polyline = resultObject.optString("polyline");
            if (!TextUtils.isEmpty(polyline)) {
                // Polyline points are "lng,lat" pairs separated by ';'
                String[] points = polyline.split(";");
                // A string made only of separators, such as ";;", splits to zero entries, so
                // points stays null.
                if (points != null && points.length > 0) {
                    List<LatLng> polylineArray = new ArrayList<>();
                    for (String point : points) {
                        String[] location = point.split(",");
                        // Entries without exactly two comma-separated parts are dropped, and 0.0
                        // is passed as the fallback for each number. For example, "116.3,39.9;bad"
                        // yields one point, LatLng(39.9, 116.3), with latitude taken from the
                        // second part.
                        if (location != null && location.length == 2) {
                            polylineArray.add(new LatLng(NumberUtils.parseDouble(location[1], 0.0), NumberUtils.parseDouble(location[0], 0.0)));
                        }
                    }
                    result.points = polylineArray;
                }
            }
            response.result = result;
        }
        return response;
    }
}
