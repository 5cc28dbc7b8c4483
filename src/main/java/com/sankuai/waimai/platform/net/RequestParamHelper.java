/*
 * Rewrites outgoing retrofit requests. prepareRequest rebuilds the URL with the parameters from
 * CommonParams, the UTM parameters and the set-id parameters, adds headers, passes the builder to
 * RequestEncryptor, and finally sends the built request through addFingerprint. A fingerprint is
 * added only for enabled paths: to the query of GET requests, or to the body of POST requests
 * whose body is empty or an m. It comes either from a fresh computation or, for paths listed in
 * NetConfigPrefs, from the shared static holder. Two static fields are filled on first use and
 * then kept: the reuse path set and the holder.
 */
package com.sankuai.waimai.platform.net;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.m;
import com.sankuai.waimai.foundation.core.Environment;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.foundation.utils.UriUtils;
import com.sankuai.waimai.platform.WmPlatform;
import com.sankuai.waimai.platform.utils.AsyncUtils;
import com.meituan.android.singleton.c;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RequestParamHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by createFingerprintHolder, and each call there replaces the previous holder;
     * getFingerprint creates one only while this is still null.
     */
    public static com.meituan.android.singleton.d<String> fingerprintHolder;
    /**
     * Read from NetConfigPrefs on the first getFingerprint call and never refreshed, so later
     * config changes are not seen by this class.
     */
    public static Set<String> cachedPaths;

    /**
     * Returns the request untouched when the feature switch is off, the request is null, the path
     * is not enabled, no fingerprint is available, the method is neither GET nor POST, or a POST
     * body is non-empty and not an m.
     */
    public static Request addFingerprint(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1106045)) {
            return (Request) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1106045);
        }
        if (!WmPlatform.getInstance().isFingerprintEnabled()) {
            return request;
        }
        if (request != null && needsFingerprint(request.url())) {
            String fingerprint = getFingerprint(request.url());
            if (TextUtils.isEmpty(fingerprint)) {
                return request;
            }
            String method = request.method();
            // The method comparison is case-sensitive, so a lowercase "get" is left alone.
            if (TextUtils.equals(method, "GET")) {
                Uri.Builder buildUpon = Uri.parse(request.url()).buildUpon();
                // appendQueryParameter adds rather than replaces, so a URL that already holds
                // fingerprint ends up with two.
                buildUpon.appendQueryParameter("fingerprint", fingerprint);
                return request.newBuilder().url(buildUpon.toString()).build();
            } else if (!TextUtils.equals(method, "POST")) {
                return request;
            } else {
                m.b formBuilder = new m.b();
                RequestBody body = request.body();
                // Only empty bodies or form bodies can carry the fingerprint field
                if (!isEmptyBody(body) && !(body instanceof m)) {
                    return request;
                }
                // The existing body's indexed entries, counted by d(), are fed to the new builder
                // before the fingerprint, so the replacement body is built from both.
                if (body instanceof m) {
                    m formBody = (m) body;
                    for (int i = 0; i < formBody.d(); i++) {
                        formBuilder.b(formBody.a(i), formBody.b(i));
                    }
                }
                // The rebuilt body replaces the original; for a null or empty body, the new body
                // holds only the fingerprint.
                formBuilder.a("fingerprint", fingerprint);
                return request.newBuilder().body(formBuilder.c()).build();
            }
        }
        return request;
    }

    /**
     * Reads the value from WmPlatform on every call; the argument is only a label passed to the
     * speed meter task and does not change the result.
     */
    public static String computeFingerprint(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2229349)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2229349);
        }
        com.meituan.metrics.speedmeter.c speedMeterTask = com.meituan.metrics.speedmeter.c.j("takeout/net/common/fingerprint");
        String fingerprint = WmPlatform.getInstance().getFingerprint();
        speedMeterTask.q(str).u();
        return fingerprint;
    }

    /**
     * Decides per path whether the UTM and location parameters apply, builds the common parameters
     * with signing on, and appends each non-empty value to the query. Existing query parameters
     * are kept, and a key already in the URL is added again rather than replaced.
     */
    public static String buildRequestUrl(Context context, String str, String method, HashMap<String, String> headerParams) {
        boolean needLocation;
        boolean withUtm;
        boolean withLocation;
        Object[] objArr = {context, str, method, headerParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2210932)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2210932);
        }
        Uri parse = Uri.parse(str);
        HashMap<String, String> extraParams = new HashMap<>();
        // The back city id is added only when the switch is on and the full URL string contains
        // one of the configured patterns.
        boolean addBackCityId = com.sankuai.waimai.platform.utils.sharedpreference.NetConfigPrefs.isBackCityIdEnabled()
                && CommonParams.matchesExcludedPath(str);
        if (parse != null) {
            Set<String> locationExcludedPaths = com.sankuai.waimai.platform.utils.sharedpreference.NetConfigPrefs.getLocationExcludedPaths();
            Set<String> utmExcludedPaths = com.sankuai.waimai.platform.utils.sharedpreference.NetConfigPrefs.getUtmExcludedPaths();
            String path = parse.getPath();
            // A path ending with a configured suffix opts out of the matching parameters
            Iterator<String> it = utmExcludedPaths.iterator();
            while (true) {
                if (!it.hasNext()) {
                    withUtm = true;
                    break;
                } else if (path.endsWith(it.next())) {
                    withUtm = false;
                    break;
                }
            }
            Iterator<String> it2 = locationExcludedPaths.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    needLocation = true;
                    break;
                } else if (path.endsWith(it2.next())) {
                    needLocation = false;
                    break;
                }
            }
        } else {
            withUtm = true;
            needLocation = true;
        }
        // Location also needs the per-URL switch in NetSwitchConfig to agree.
        if (!needLocation || !com.sankuai.waimai.platform.net.util.NetSwitchConfig.getInstance().isLocationEnabled(str)) {
            withLocation = false;
        } else {
            withLocation = true;
        }
        // The signature covers the raw URL path, including any version prefix; headerParams
        // supplies the custom coordinates.
        Map<String, String> buildParams = CommonParams.create(context).buildParams(context, parse.getPath(), true, withUtm, withLocation, headerParams);
        // Copied so that adding mt_back_rci does not write into the map owned by the CommonParams
        // instance.
        HashMap<String, String> commonParams = new HashMap<>(buildParams);
        if (addBackCityId) {
            // Takes the level-2 entry from the back-city list; an empty id leaves the parameter
            // out and skips the log.
            String cityIdByLevel = CommonParams.getCityIdByLevel(2);
            if (!TextUtils.isEmpty(cityIdByLevel)) {
                commonParams.put("mt_back_rci", cityIdByLevel);
                Logan.w("addCityIdParam:" + str, 3);
            }
        }
        Uri.Builder buildUpon = parse.buildUpon();
        Map<String, String> buildUtmParams = BaseNetConfig.getSharedInstance().buildUtmParams(context, withUtm);
        // Merge order decides key clashes: common parameters override UTM parameters of the same
        // name, and extraParams would override both.
        buildUtmParams.putAll(commonParams);
        buildUtmParams.putAll(extraParams);
        for (String key : buildUtmParams.keySet()) {
            // Null or empty values, such as a failed signature, are skipped rather than sent as
            // empty parameters.
            if (!TextUtils.isEmpty(buildUtmParams.get(key))) {
                buildUpon.appendQueryParameter(key, buildUtmParams.get(key));
            }
        }
        // Set-id parameters are appended after the merged map, so they are not affected by the
        // clash rules above.
        UriUtils.appendQueryParameters(buildUpon, com.sankuai.waimai.router.set_id.SetIdManager.getInstance().getSetIdParams(parse.getPath()));
        return buildUpon.toString();
    }

    /**
     * Returns null rather than an empty map when the request has no headers or no location header
     * has a value, and buildParams treats a null customParams as absent. Only keys with non-empty
     * values are copied, so a single present header gives a one-entry map.
     */
    public static HashMap<String, String> collectHeaders(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        HashMap<String, String> hashMap = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 704841)) {
            return (HashMap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 704841);
        }
        List<String> locationKeys = CommonParams.getLocationKeys();
        if (CollectionUtils.isEmpty(locationKeys) || request.headers() == null) {
            return null;
        }
        for (String str : locationKeys) {
            String header = request.header(str);
            if (!TextUtils.isEmpty(header)) {
                if (hashMap == null) {
                    hashMap = new HashMap<>();
                }
                hashMap.put(str, header);
            }
        }
        return hashMap;
    }

    public static String getFingerprint(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14160079)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14160079);
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            // Matching uses the path with its version prefix removed, so one configured entry
            // covers every API version.
            String stripApiVersion = stripApiVersion(Uri.parse(str));
            if (cachedPaths == null) {
                cachedPaths = com.sankuai.waimai.platform.utils.sharedpreference.NetConfigPrefs.getReuseFingerprintPaths();
            }
            if (!cachedPaths.contains(stripApiVersion)) {
                return computeFingerprint(stripApiVersion);
            }
            // Configured paths share one lazily computed fingerprint
            com.meituan.android.singleton.d<String> holder = fingerprintHolder;
            if (holder == null) {
                // createFingerprintHolder also stores the new holder in the static field, so later
                // calls find it there.
                holder = createFingerprintHolder(false);
            }
            return holder.b();
        }
    }

    /**
     * Removes a leading version segment, e.g. "/mtapi/v6/poi/list" and "/dp/v2/poi/list" both
     * become "/poi/list". Other paths are returned unchanged, and a null path gives null.
     */
    public static String stripApiVersion(@NonNull Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10225280)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10225280);
        }
        String path = uri.getPath();
        if (path == null || !path.startsWith("/mtapi/v")) {
            return (path == null || !path.startsWith("/dp/v")) ? path : path.replaceFirst("/dp/v\\d+", "");
        }
        return path.replaceFirst("/mtapi/v\\d+", "");
    }

    /**
     * Empty URLs never qualify; otherwise FeatureFlags decides on the version-stripped path.
     */
    public static boolean needsFingerprint(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1722056)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1722056)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return FeatureFlags.isFeatureEnabled(stripApiVersion(Uri.parse(str)));
        }
    }

    /**
     * The order matters: the URL is rewritten first so the encryptor and fingerprinting see the
     * final query, and addFingerprint runs last on the built request so a GET fingerprint goes
     * onto the rewritten URL.
     */
    public static Request prepareRequest(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1949455)) {
            return (Request) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1949455);
        }
        // Location headers on the request feed the custom coordinates into the signed parameters.
        String buildRequestUrl = buildRequestUrl(c.b(), request.url(), request.method(), collectHeaders(request));
        Request.Builder newBuilder = request.newBuilder();
        newBuilder.url(buildRequestUrl);
        if (Environment.isAccessLogEnabled()) {
            newBuilder.addHeader("X-Build-Access-Log", "1");
        }
        // A POST with no body, or a body without a content type, gets a form content type header.
        // The built request then replaces the local variable, so the checks below read the
        // rewritten URL.
        if (request.method().equalsIgnoreCase("POST")
                && (request.body() == null || TextUtils.isEmpty(request.body().contentType()))) {
            request = newBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded").build();
        }
        // Fail-over headers are added for each URL that FailOverUtils enables.
        if (com.sankuai.waimai.platform.net.util.FailOverUtils.isFailOverEnabled(request.url())) {
            newBuilder.addHeader("post-fail-over", "true").addHeader("fail-over", "true");
        }
        // The encryptor receives the builder, the request's URL and a Uri builder over the
        // rewritten URL.
        Uri.Builder buildUpon = Uri.parse(buildRequestUrl).buildUpon();
        com.sankuai.waimai.platform.encrypt.RequestEncryptor.getInstance().encrypt(newBuilder, Uri.parse(request.url()), buildUpon);
        return addFingerprint(newBuilder.build());
    }

    /**
     * Each call makes a new holder whose a() returns fingerprint("reuse") and stores it in
     * fingerprintHolder, replacing any earlier one. With preload true, holder.b() is also called
     * once on a background task through AsyncUtils.
     */
    public static com.meituan.android.singleton.d<String> createFingerprintHolder(boolean preload) {
        Object[] objArr = {Byte.valueOf(preload ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2995646)) {
            return (com.meituan.android.singleton.d) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2995646);
        }
        final com.meituan.android.singleton.d<String> holder = new com.meituan.android.singleton.d<String>() {
            @Override
            public String a() {
                return RequestParamHelper.fingerprint("reuse");
            }
        };
        fingerprintHolder = holder;
        if (preload) {
            AsyncUtils.execute(new AsyncUtils.Task() {
                @Override
                public void run() {
                    holder.b();
                }
            }, null);
        }
        return holder;
    }

    /**
     * Passes the label to computeFingerprint; the shared holder calls it with "reuse".
     */
    public static String fingerprint(String str) {
        return computeFingerprint(str);
    }

    /**
     * Null and a zero content length count as empty; a length lookup that throws does not. For an
     * empty body, addFingerprint builds a new form body.
     */
    public static boolean isEmptyBody(RequestBody requestBody) {
        Object[] objArr = {requestBody};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6507530)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6507530)).booleanValue();
        }
        if (requestBody == null) {
            return true;
        }
        try {
            // Any non-zero length, including a negative one, counts as non-empty.
            if (requestBody.contentLength() == 0) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }
}
