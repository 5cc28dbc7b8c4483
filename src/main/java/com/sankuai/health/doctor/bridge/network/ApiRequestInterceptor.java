/*
 * Implements the interceptor i. Before handing the request object to request.b, it merges the
 * common header map into the object's "data" entry. In debug mode it also points requests aimed at
 * the default service host to the host returned by EnvManager.getTestUrl and prefixes their path
 * with "api/". The anonymous c passed along forwards both its a and b calls to the caller's
 * callback, and does nothing when that callback is null. injectCommonParams is the shared helper
 * and can also be called on its own.
 */
package com.sankuai.health.doctor.bridge.network;

import android.text.TextUtils;

import com.meituan.android.mrn.module.utils.c;
import com.meituan.android.mrn.network.i;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.health.doctor.utils.DebugUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestInterceptor implements i {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void a(i.a request, final c callback) {
        if (PatchProxy.isSupport(new Object[]{request, callback}, this, changeQuickRedirect, 5976577)) {
            PatchProxy.accessDispatch(new Object[]{request, callback}, this, changeQuickRedirect, 5976577);
            return;
        }
        JSONObject requestObject = request.a();
        //注入公共请求参数
        if (requestObject != null) {
            JSONObject data = requestObject.optJSONObject("data");
            // A request with no "data" object gets a fresh one, so the common parameters are
            // always written; the putOpt below matters only in that case, since optJSONObject
            // hands back the object already held.
            data = data != null ? data : new JSONObject();
            injectCommonParams(data, CommonParams.getCommonHeaders());
            try {
                requestObject.putOpt("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //注入环境信息
            if (DebugUtils.isDebugMode()) {
                // 仅对默认域名进行替换
                if (TextUtils.equals(requestObject.optString("baseURL"), "https://service.example")) {
                    String oldUrl = requestObject.optString("url");
                    String baseURL = com.sankuai.meituan.switchtestenv.EnvManager.getTestUrl(com.meituan.android.singleton.c.b()
                            .getApplicationContext(), "https://service.example");
                    try {
                        requestObject.putOpt("baseURL", baseURL);
                        // An empty url gets no prefix; for example, url "user/info" becomes
                        // "api/user/info" under the new base URL.
                        if (!TextUtils.isEmpty(oldUrl)) {
                            requestObject.putOpt("url", "api/" + oldUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A null requestObject skips all injection and is still handed on unchanged.
        request.b(requestObject, new c() {
            @Override
            public void a(JSONObject params) {
                if (null != callback) {
                    callback.a(params);
                }
            }

            @Override
            public void b(String message, Throwable throwable, JSONObject params) {
                if (null != callback) {
                    callback.b(message, throwable, params);
                }
            }
        });
    }

    /**
     * 注入公共参数
     *
     * @param dataObject
     * @param params
     */
    public final void injectCommonParams(JSONObject dataObject, Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{dataObject, params}, this, changeQuickRedirect, 12747045)) {
            PatchProxy.accessDispatch(new Object[]{dataObject, params}, this, changeQuickRedirect, 12747045);
            return;
        }
        // If either argument is null, dataObject is left untouched.
        if (params == null || dataObject == null) {
            return;
        }
        // 将公共参数集合中的参数填充至hybrid请求中
        Iterator entries = params.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Entries whose key or value is null or empty are skipped. An existing key in data is
            // overwritten, so data {"token":"x"} with header token=y ends with "y".
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                try {
                    dataObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
