// Stand-in for the MRN (Meituan React Native) SDK network client (com.meituan.android.mrn.network): passes a request through the registered interceptors, then sends it with OkHttp.
package com.meituan.android.mrn.network;

import android.content.Context;

import com.meituan.android.mrn.module.utils.c;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Request JSON: "baseURL" and "url" (joined), "method" (GET by default), "data" (query parameters
 * for GET, JSON body otherwise) and "headers". The answer is {"status", "data"}, with data parsed
 * as JSON when it is JSON and as text otherwise; an HTTP status of 400 or more is a failure.
 */
public class h {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;

    public h(Context context) {
        this.context = context;
    }

    public void f(JSONObject request, c callback) {
        proceed(e.d.getInterceptors(), 0, request, callback);
    }

    private void proceed(final List<i> interceptors, final int index, final JSONObject request, final c callback) {
        if (index >= interceptors.size()) {
            send(request, callback);
            return;
        }
        interceptors.get(index).a(new i.a() {
            @Override
            public JSONObject a() {
                return request;
            }

            @Override
            public void b(JSONObject next, c nextCallback) {
                proceed(interceptors, index + 1, next, nextCallback);
            }
        }, callback);
    }

    private void send(final JSONObject request, final c callback) {
        Request httpRequest;
        try {
            httpRequest = build(request);
        } catch (Exception e) {
            if (callback != null) {
                callback.b("bad request: " + e.getMessage(), e, request);
            }
            return;
        }
        CLIENT.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.b(e.getMessage(), e, request);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                JSONObject result = new JSONObject();
                try {
                    result.put("status", response.code());
                    result.put("data", parse(body));
                } catch (JSONException e) {
                    // Keys are fixed and values are JSON values.
                }
                if (callback == null) {
                    return;
                }
                if (response.code() >= 400) {
                    callback.b("HTTP " + response.code(), null, result);
                } else {
                    callback.a(result);
                }
            }
        });
    }

    private static Object parse(String body) {
        String text = body.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text);
            }
            if (text.startsWith("[")) {
                return new org.json.JSONArray(text);
            }
        } catch (JSONException e) {
            // Not JSON after all: given as text.
        }
        return body;
    }

    private static Request build(JSONObject request) {
        if (request == null) {
            throw new IllegalArgumentException("no request");
        }
        String baseUrl = request.optString("baseURL", "");
        String path = request.optString("url", "");
        String full;
        if (path.startsWith("http://") || path.startsWith("https://") || baseUrl.length() == 0) {
            full = path;
        } else if (baseUrl.endsWith("/") || path.startsWith("/")) {
            full = baseUrl + path;
        } else {
            full = baseUrl + "/" + path;
        }
        HttpUrl url = HttpUrl.parse(full);
        if (url == null) {
            throw new IllegalArgumentException("bad url " + full);
        }
        String method = request.optString("method", "GET").toUpperCase();
        JSONObject data = request.optJSONObject("data");
        Request.Builder builder = new Request.Builder();
        if ("GET".equals(method) || "HEAD".equals(method)) {
            if (data != null) {
                HttpUrl.Builder urlBuilder = url.newBuilder();
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    urlBuilder.addQueryParameter(key, data.optString(key));
                }
                url = urlBuilder.build();
            }
            builder.method(method, null);
        } else {
            builder.method(method, RequestBody.create(JSON, data == null ? "{}" : data.toString()));
        }
        builder.url(url);
        JSONObject headers = request.optJSONObject("headers");
        if (headers != null) {
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                builder.header(key, headers.optString(key));
            }
        }
        return builder.build();
    }
}
