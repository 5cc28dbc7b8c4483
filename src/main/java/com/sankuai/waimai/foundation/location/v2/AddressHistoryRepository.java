/*
 * Persists city data as JSON strings under fixed keys of one preference store. City objects and
 * the history list are serialized with the shared Gson, while back-city and admin lists arrive
 * already as JSON and are stored unchanged. Reads go through readList, which parses a key back
 * into a typed list.
 */
package com.sankuai.waimai.foundation.location.v2;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.foundation.location.model.AdminInfo;
import com.sankuai.waimai.foundation.location.model.MtBackCityInfo;
import com.sankuai.waimai.foundation.utils.TypedPreferences;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores the last located city data and the user's address history as JSON in the
 * "waimai_address_history" store. "Actual" values belong to the device's own location, the others
 * to the location in use (which may be a chosen address).
 */
public class AddressHistoryRepository {
    public static final String KEY_ACTUAL_CITY = "actual_city";
    public static final String KEY_CITY = "city";
    public static final String KEY_ACTUAL_MT_BACK_CITY = "actual_mt_back_city";
    public static final String KEY_MT_BACK_CITY = "mt_back_city";
    public static final String KEY_ACTUAL_ADMIN_CITY = "actual_admin_city";
    public static final String KEY_ADMIN_CITY = "admin_city";
    public static final String KEY_HISTORY_ADDRESS = "history_address";

    public static final TypedPreferences<String> sp = new TypedPreferences<>("waimai_address_history");

    public static void saveActualCity(City city) {
        // Each save replaces the whole entry under its key.
        sp.putString(KEY_ACTUAL_CITY, GsonProvider.getGson().toJson(city));
    }

    public static void saveCity(City city) {
        sp.putString(KEY_CITY, GsonProvider.getGson().toJson(city));
    }

    /**
     * The caller's JSON must be a list of MtBackCityInfo, since getActualMtBackCityList parses it
     * back as that type. The same holds for the other raw savers and their readers.
     */
    public static void saveActualMtBackCityJson(String json) {
        sp.putString(KEY_ACTUAL_MT_BACK_CITY, json);
    }

    public static void saveMtBackCityJson(String json) {
        sp.putString(KEY_MT_BACK_CITY, json);
    }

    public static void saveActualAdminCityJson(String json) {
        sp.putString(KEY_ACTUAL_ADMIN_CITY, json);
    }

    public static void saveAdminCityJson(String json) {
        sp.putString(KEY_ADMIN_CITY, json);
    }

    /**
     * Null while no lookup has been stored.
     */
    public static List<MtBackCityInfo> getActualMtBackCityList() {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds MtBackCityInfo objects instead of maps.
        return readList(KEY_ACTUAL_MT_BACK_CITY, new TypeToken<List<MtBackCityInfo>>() {
        }.getType());
    }

    public static List<MtBackCityInfo> getMtBackCityList() {
        return readList(KEY_MT_BACK_CITY, new TypeToken<List<MtBackCityInfo>>() {
        }.getType());
    }

    /**
     * The back-city levels of the location in use.
     */
    public static List<MtBackCityInfo> getBackCityInfoList() {
        // Reads the in-use key, not the actual one.
        return getMtBackCityList();
    }

    public static List<AdminInfo> getActualAdminCityList() {
        return readList(KEY_ACTUAL_ADMIN_CITY, new TypeToken<List<AdminInfo>>() {
        }.getType());
    }

    public static List<AdminInfo> getAdminCityList() {
        return readList(KEY_ADMIN_CITY, new TypeToken<List<AdminInfo>>() {
        }.getType());
    }

    public static void saveHistoryAddressList(WmHistoryAddressList list) {
        sp.putString(KEY_HISTORY_ADDRESS, GsonProvider.getGson().toJson(list));
    }

    public static <T> List<T> readList(String key, Type type) {
        String json = sp.getString(key, null);
        // A missing or empty entry reads as null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed JSON makes Gson throw a RuntimeException, which also reads as null. The
            // result type is unchecked, so key and type must match.
            return GsonProvider.getGson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
