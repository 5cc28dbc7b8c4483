/*
 * Builds the query parameters and identity headers sent to the "config" endpoint through a
 * Retrofit-style CommonApi created once at class load from NetworkClient.INSTANCE. addCommonParams
 * fills key, uuid, sig and timestamp into the caller's map, and buildHeaders reads that map's key
 * to choose the client identity header, so running addCommonParams first makes both carry the same
 * key.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.MapContext;
import com.sankuai.meituan.mapsdk.mapcore.network.NetworkClient;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapPreferences;
import com.sankuai.meituan.mapsdk.mapcore.utils.AppUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用配置功能管理.
 */
public class CommonManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    //region 静态和构造器
    public static final CommonApi apiService = NetworkClient.INSTANCE.create(CommonApi.class);

    //region API接口地址
    public interface CommonApi {

        // 通用配置参数
        @GET("config")
        Call<BaseBean<Config>> config(@QueryMap Map<String, String> params);

        /**
         * Same GET as above, also sending each entry of the headers map as a request header.
         */
        @GET("config")
        Call<BaseBean<Config>> config(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);
    }
    //endregion

    /**
     * 构建Headers
     */
    public static Map buildHeaders(@NonNull Context context, Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{context, params}, null, changeQuickRedirect, 15238563)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{context, params}, null, changeQuickRedirect, 15238563);
        }
        // params may be null or lack "key"; both cases, and an empty key, fall back to the
        // application key from AppUtils.
        String key = null;
        if (params != null && params.containsKey("key")) {
            key = params.get("key");
        }
        Map<String, String> headers = new HashMap<>();
        MapPreferences sharedPreference = MapPreferences.getInstance();
        if (TextUtils.isEmpty(key)) {
            headers.put("X-Identity-Client", AppUtils.getAppKey(context));
        } else {
            headers.put("X-Identity-Client", key);
        }
        headers.put("X-Identity-User", sharedPreference.getIdentityUserKey());
        headers.put("X-Identity-Device", sharedPreference.getIdentityDeviceKey());
        // Request marker is the current epoch milliseconds in lowercase hex, e.g. 255 ms gives
        // "ff".
        headers.put("X-Identity-Request", Long.toHexString(System.currentTimeMillis()));
        return headers;
    }
    //endregion

    //region 公共参数
    public static void addCommonParams(@NonNull Context context, @NonNull Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{context, params}, null, changeQuickRedirect, 13563645)) {
            PatchProxy.accessDispatch(new Object[]{context, params}, null, changeQuickRedirect, 13563645);
            return;
        }
        MapPreferences sharedPreference = MapPreferences.getInstance();
        // An existing key is kept even if empty, unlike buildHeaders; uuid, sig and timestamp
        // always overwrite whatever the map held, with timestamp in decimal milliseconds.
        if (!params.containsKey("key")) {
            params.put("key", AppUtils.getAppKey(context));
        }
        params.put("uuid", MapContext.getUuid());
        params.put("sig", sharedPreference.getSig());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
    }
    //endregion
}
