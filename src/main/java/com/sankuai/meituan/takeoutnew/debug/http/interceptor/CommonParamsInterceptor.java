/*
 * Rewrites outgoing OkHttp requests so that their parameters pass through a merge step before they
 * are sent. intercept reads the current parameters from the URL query, or from the fields of a
 * non-empty form body. It then hands them, with the host and path, to applyParams. applyParams
 * asks mergeParams for the final set and writes it back, as a fresh form body for form POSTs or as
 * added query parameters for GETs. Other requests go on unchanged, and applyParams and
 * prepareBuilder are synchronized on the interceptor instance.
 */
package com.sankuai.meituan.takeoutnew.debug.http.interceptor;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new HashMap holding every entry of map, so later edits to the result leave the
     * caller's map untouched.
     */
    public static Map<String, String> mergeParams(String host, String path, Map<String, String> map) {
        Object[] args = {host, path, map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each method first asks PatchProxy whether a replacement is registered for its id; if so,
        // the arguments go to accessDispatch and the body below does not run.
        if (PatchProxy.isSupport(args, null, redirect, 13476755)) {
            return (Map) PatchProxy.accessDispatch(args, null, redirect, 13476755);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(map);
        return hashMap;
    }

    /**
     * builder must come from request.newBuilder(), because only the body or the URL is replaced
     * here. For PUT, DELETE or a POST with a non-form body, builder is left as it was.
     */
    public final synchronized void applyParams(Request.Builder builder, Request request, String host, String path, Map<String, String> map) {
        Object[] args = {builder, request, host, path, map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2249509)) {
            PatchProxy.accessDispatch(args, this, redirect, 2249509);
            return;
        }
        Map<String, String> merged = mergeParams(host, path, map);
        // A POST form body is always replaced by a form body, even when merged is empty; other POST
        // bodies are left as they are. Entries with null or empty values are left out.
        if ("POST".equals(request.method()) && request.body() instanceof FormBody) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : merged.entrySet()) {
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    formBuilder.add(entry.getKey(), value);
                }
            }
            builder.post(formBuilder.build());
        } else if ("GET".equals(request.method())) {
            // Starts from the request's own URL, so existing query parameters stay and new ones
            // are appended after them.
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (Map.Entry<String, String> entry : merged.entrySet()) {
                String value = entry.getValue();
                // parameters already present in the request are not added again
                if (!TextUtils.isEmpty(value) && !map.containsKey(entry.getKey())) {
                    urlBuilder.addQueryParameter(entry.getKey(), value);
                }
            }
            builder.url(urlBuilder.build());
        }
    }

    @NonNull
    public final Map<String, String> extractParams(Request request, Uri uri) throws IOException {
        Object[] args = {request, uri};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4320928)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, 4320928);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        RequestBody body = request.body();
        if (body == null || body.contentLength() <= 0) {
            String query = uri.getQuery();
            if (!TextUtils.isEmpty(query)) {
                // Only pieces that split into exactly two parts are kept: for the query
                // a=1&b=&c=x=y, "b=" gives one part and "c=x=y" gives three, so the map holds only
                // a=1.
                for (String pair : query.split("&")) {
                    String[] keyValue = pair.split("=");
                    if (keyValue.length == 2) {
                        hashMap.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        } else if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                hashMap.put(formBody.name(i), formBody.value(i));
            }
        }
        return hashMap;
    }

    /**
     * Hook run on the copied builder before applyParams; it does nothing here.
     */
    public final synchronized void prepareBuilder(Request.Builder builder) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Object[] args = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 327138)) {
            return (Response) PatchProxy.accessDispatch(args, this, redirect, 327138);
        }
        Request request = chain.request();
        Uri uri = Uri.parse(request.url().toString());
        Map<String, String> params = extractParams(request, uri);
        Request.Builder builder = request.newBuilder();
        prepareBuilder(builder);
        // The path is passed without its leading slash: "/poi/list" becomes "poi/list", and "/"
        // becomes an empty string.
        applyParams(builder, request, uri.getHost(), uri.getPath().substring(1, uri.getPath().length()), params);
        return chain.proceed(builder.build());
    }
}
