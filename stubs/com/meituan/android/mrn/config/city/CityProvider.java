// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.config.city): the located and chosen city
// ids (-1 when unknown) and a city's info, read from the host's city source (city.b).
package com.meituan.android.mrn.config.city;

import java.util.HashMap;
import java.util.Map;

public class CityProvider {

    private static b source() {
        return com.meituan.android.mrn.engine.x.a(null).getCityControl();
    }

    public long getLocationCity() {
        b cities = source();
        return cities == null ? -1 : cities.c();
    }

    public long getSelectedCity() {
        b cities = source();
        return cities == null ? -1 : cities.a();
    }

    /** The city's id and name, or null when the source does not know it. */
    public Map<String, Object> resolveCity(long cityId) {
        b cities = source();
        a info = cities == null ? null : cities.b(cityId);
        if (info == null) {
            return null;
        }
        Map<String, Object> city = new HashMap<>();
        city.put("id", info.id);
        city.put("name", info.name);
        return city;
    }
}
