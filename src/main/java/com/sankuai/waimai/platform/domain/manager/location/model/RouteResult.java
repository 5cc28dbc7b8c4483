/*
 * Holds one route's integer distance and duration plus its polyline as LatLng points, filled by
 * RouteResponse.fromJson.
 */
package com.sankuai.waimai.platform.domain.manager.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class RouteResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int distance;
    public int duration;
    public List<LatLng> points;
}
