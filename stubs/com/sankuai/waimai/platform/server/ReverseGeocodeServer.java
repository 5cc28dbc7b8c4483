// Stand-in for the mobile host's reverse-geocode server (the MtMobileApi host): a local HTTP server on 127.0.0.1 that
// answers GET locate/v1/city?latlng=<lat,lng> with the city nearest to the location among the cities it knows, with
// its city levels when withBackCity=1 and its national divisions when withAdminInfo=1; an unreadable location gets
// code 400.
package com.sankuai.waimai.platform.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.health.doctor.server.LocalServer;

import java.util.Map;

public final class ReverseGeocodeServer extends LocalServer {
    /** id, city, province id, province, latitude, longitude of each known city. */
    private static final Object[][] CITIES = {
            {110100, "北京市", 110000, "北京", 39.904, 116.407},
            {310100, "上海市", 310000, "上海", 31.230, 121.474},
            {440100, "广州市", 440000, "广东省", 23.129, 113.264},
            {510100, "成都市", 510000, "四川省", 30.573, 104.066},
    };

    @Override
    protected Answer handle(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        JsonObject answer = new JsonObject();
        double[] location = parse(query.get("latlng"));
        if (!path.endsWith("/locate/v1/city") || location == null) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", "bad location");
        } else {
            Object[] city = nearest(location[0], location[1]);
            JsonObject data = new JsonObject();
            data.addProperty("id", (Integer) city[0]);
            data.addProperty("city", (String) city[1]);
            if ("1".equals(query.get("withBackCity"))) {
                JsonArray levels = new JsonArray();
                levels.add(level(city[2], city[3], 1));
                levels.add(level(city[0], city[1], 2));
                data.add("mtBackCityInfo", levels);
            }
            if ("1".equals(query.get("withAdminInfo"))) {
                JsonArray divisions = new JsonArray();
                divisions.add(division(city[2], city[3], 1, "province"));
                divisions.add(division(city[0], city[1], 2, "city"));
                data.add("adminInfo", divisions);
            }
            answer.addProperty("code", 0);
            answer.add("data", data);
        }
        return json(200, answer);
    }

    private static double[] parse(String latlng) {
        if (latlng == null || latlng.split(",").length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(latlng.split(",")[0]);
            double lng = Double.parseDouble(latlng.split(",")[1]);
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Object[] nearest(double lat, double lng) {
        Object[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Object[] city : CITIES) {
            double dLat = lat - (Double) city[4];
            double dLng = (lng - (Double) city[5]) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        return best;
    }

    private static JsonObject level(Object id, Object name, int level) {
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(id));
        item.addProperty("name", (String) name);
        item.addProperty("adcode", String.valueOf(id));
        item.addProperty("level", level);
        return item;
    }

    private static JsonObject division(Object code, Object name, int level, String desc) {
        JsonObject item = new JsonObject();
        item.addProperty("adminCode", String.valueOf(code));
        item.addProperty("adminLevel", level);
        item.addProperty("name", (String) name);
        item.addProperty("levelDesc", desc);
        return item;
    }
}
