/*
 * Bridges a JavaScript request to NetworkRequestBridge. request turns the params map into a
 * JSONObject, fills placeholders from the data URI of the activity in front, and joins baseURL and
 * url into the address used for the cache record. It then hands the JSON to the bridge together
 * with a callback. Each callback method records the call through CacheRegistry.addApiCache and
 * settles the promise. toWritableMap and toWritableArray copy the JSON answer back into React
 * Native maps and arrays.
 */
package com.sankuai.health.doctor.bridge.network;

import android.app.Activity;
import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.module.utils.c;
import com.sankuai.health.doctor.platform.util.ApiCache;
import com.sankuai.health.doctor.platform.util.CacheRegistry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Sends MRN pages' requests through the MRN network client (NetworkRequestBridge), after filling
 * ${uri:...} placeholders from the current page's URI. Each finished call is kept in
 * CacheRegistry.apiCaches.
 */
public class SGMRNNetworkModule extends ReactContextBaseJavaModule {
    /**
     * Built once in the constructor and reused for every request this module sends.
     */
    public NetworkRequestBridge requestBridge;

    public SGMRNNetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        requestBridge = new NetworkRequestBridge(reactContext);
    }

    @Override
    public String getName() {
        return "SGMRNNetworkModule";
    }

    /**
     * params: baseURL, url, method, data, headers. Resolves with {status, data}; a failure rejects
     * with the client's message.
     */
    @ReactMethod
    public void request(ReadableMap params, final Promise promise) {
        if (params == null) {
            promise.reject("-1", "error param!");
            return;
        }
        final JSONObject request;
        try {
            request = new JSONObject(params.toHashMap());
            Activity activity = getCurrentActivity();
            // With no current activity, or an activity without an intent, the filler is called
            // with a null uri.
            Uri uri = activity == null || activity.getIntent() == null ? null : activity.getIntent().getData();
            UriPlaceholderFiller.fillUriPlaceholders(request, uri);
        } catch (Throwable e) {
            promise.reject("-1", e.getMessage(), e);
            return;
        }
        // Used only for the cache record. For example, baseURL "/api" and url "/list" give
        // "/api/list". A missing key counts as "".
        final String url = request.optString("baseURL", "") + request.optString("url", "");
        requestBridge.request(request, new c() {
            @Override
            public void a(JSONObject result) {
                // a records the call with the result's status, which is 0 when the result is null
                // or has no status. It then resolves with the result converted by toWritableMap; a
                // null result resolves with an empty map.
                CacheRegistry.addApiCache(ApiCache.create(url, request.toString(), String.valueOf(result),
                        result == null ? 0 : result.optInt("status")));
                promise.resolve(toWritableMap(result));
            }

            @Override
            public void b(String message, Throwable throwable, JSONObject result) {
                // b records status -1 when the result is null or has no status, so this record can
                // be told apart from a resolved one that lacks a status. It then rejects with the
                // client's message and throwable.
                CacheRegistry.addApiCache(ApiCache.create(url, request.toString(), String.valueOf(result),
                        result == null ? -1 : result.optInt("status", -1)));
                promise.reject("-1", message, throwable);
            }
        });
    }

    /**
     * Copies the JSON tree key by key, recursing into nested objects and arrays. Boolean is tested
     * before Number, and Integer before the general Number case, so an int stays an int while a
     * Long or Double becomes a double (a Long of 3000000000 arrives as 3.0E9). JSONObject.NULL
     * becomes a React Native null, and anything else, such as a String, goes in as its toString
     * text. A null argument gives an empty map.
     */
    public static WritableMap toWritableMap(JSONObject json) {
        WritableMap map = Arguments.createMap();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof JSONObject) {
                map.putMap(key, toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value == null || value == JSONObject.NULL) {
                map.putNull(key);
            } else {
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    /**
     * Uses the same type order as toWritableMap, element by element, and keeps the array's order.
     */
    public static WritableArray toWritableArray(JSONArray json) {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.opt(i);
            if (value instanceof JSONObject) {
                array.pushMap(toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value == null || value == JSONObject.NULL) {
                array.pushNull();
            } else {
                array.pushString(value.toString());
            }
        }
        return array;
    }
}
