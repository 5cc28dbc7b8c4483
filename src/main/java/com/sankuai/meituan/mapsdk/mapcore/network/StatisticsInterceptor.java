/*
 * Times each OkHttp call, checks its response, and reports one statistics record per call through
 * DpidMonitor. intercept proceeds down the chain, measures request and response sizes, rejects
 * non-2xx replies, and gunzips the body through unzipResponse and DecodedResponseBody. It then
 * requires a JSON body whose "status" is 200. The catch blocks map each failure to a result code,
 * and the finally block reports that code with the sizes and elapsed time even when an exception
 * is rethrown.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.MapContext;
import com.sankuai.meituan.mapsdk.mapcore.preference.MapPreferences;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Adds the UTF-8 size of the header text to the declared body length; an unknown length (-1)
     * or a failing contentLength adds nothing, so 120 header bytes and a 300-byte body give 420.
     */
    public static int requestSize(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, null,
                changeQuickRedirect, 12854429)) {

            return (Integer) PatchProxy.accessDispatch(
                    new Object[]{request}, null, changeQuickRedirect, 12854429);
        }
        Charset charset = UTF8_CHARSET;
        int requestSize = request.headers().toString().getBytes(charset).length;
        RequestBody body = request.body();
        if (body != null) {
            try {
                int contentLength = (int) body.contentLength();
                requestSize += contentLength == -1 ? 0 : contentLength;
            } catch (IOException ignored) {

            }
        }
        return requestSize;
    }

    public static int responseSize(Response response) {

        if (PatchProxy.isSupport(new Object[]{response}, null,
                changeQuickRedirect, 7304866)) {

            return (Integer) PatchProxy.accessDispatch(
                    new Object[]{response}, null, changeQuickRedirect, 7304866);
        }
        Charset charset = UTF8_CHARSET;
        int responseSize = response.headers().toString().getBytes(charset).length;

        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try {
                BufferedSource source = responseBody.source();
                // Requesting Long.MAX_VALUE pulls the whole body into the buffer, and reading a
                // clone counts it while leaving the original unread; the count covers the body as
                // received, before any gzip decoding, and is taken after decoding as UTF-8 and
                // re-encoding.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                responseSize += source.buffer().clone().readString(charset).getBytes(charset).length;
            } catch (IOException e) {
                // An I/O failure here leaves only the header size counted.
                e.printStackTrace();
            }

        }
        return responseSize;
    }

    public static boolean hasBody(Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, null,
                changeQuickRedirect, 8298804)) {

            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{response}, null, changeQuickRedirect, 8298804);
        }
        // HEAD requests never yield a body regardless of the response headers.
        if ("HEAD".equals(response.request().method())) {
            return false;
        }

        int responseCode = response.code();
        // Any code outside 100–199 other than 204 and 304 has a body, so 200 or 404 return true at
        // once, while 101, 204 or 304 fall through to the header checks.
        if ((responseCode < 100 || responseCode >= 200)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
            return true;
        }

        // If the Content-Length or Transfer-Encoding headers disagree with the response code, the
        // response is malformed. For best compatibility, we honor the headers.
        if (getContentLength(response) != -1
                || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            return true;
        }
        return false;
    }

    public final Response unzipResponse(Request request, Response response) throws IOException {
        if (PatchProxy.isSupport(new Object[]{request, response}, this,
                changeQuickRedirect, 14240290)) {

            return (Response) PatchProxy.accessDispatch(
                    new Object[]{request, response}, this, changeQuickRedirect, 14240290);
        }
        // The response is rebuilt even when it is not gzipped, so the result always carries the
        // given request.
        Response.Builder responseBuilder = response.newBuilder().request(request);
        // Uncompress this manually.
        if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))
                && hasBody(response)) {
            // Decompression is lazy: bytes are inflated only as the new body's source is read.
            GzipSource responseBody = new GzipSource(response.body().source());
            // Both headers are dropped because the decoded stream no longer matches them, which
            // makes the new body report length -1.
            Headers strippedHeaders = response.headers().newBuilder()
                    .removeAll("Content-Encoding")
                    .removeAll("Content-Length")
                    .build();
            responseBuilder.headers(strippedHeaders);
            responseBuilder.body(new DecodedResponseBody(strippedHeaders, Okio.buffer(responseBody)));
        }
        return responseBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        if (PatchProxy.isSupport(new Object[]{chain}, this,
                changeQuickRedirect, 4789392)) {

            return (Response) PatchProxy.accessDispatch(
                    new Object[]{chain}, this, changeQuickRedirect, 4789392);
        }
        long start;
        start = System.currentTimeMillis();
        Request request = chain.request();
        // Integer.MIN_VALUE marks that no error code was assigned; the finally block reports that
        // case as 1200.
        int resultCode = Integer.MIN_VALUE;
        Response response = null;
        int requestSize = 0;
        int responseSize = 0;
        // end starts equal to start, so any failure before the success timestamp below reports an
        // elapsed time of 0.
        long end = start;
        try {
            response = chain.proceed(request);
            // Sizes are measured only after proceeding, so a failure inside chain.proceed reports
            // both sizes as 0.
            requestSize = requestSize(request);
            responseSize = responseSize(response);
            // Non-2xx responses are closed and turned into NetworkErrorException, which the first
            // catch maps to the HTTP code, such as 404, before rethrowing an IOException with a
            // fixed message.
            if (!response.isSuccessful()) {
                response.close();
                throw new NetworkErrorException(response.code() + ":" + response.message());
            }
            end = System.currentTimeMillis();

            response = unzipResponse(request, response);

            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // The decoded body is fully buffered and read from a clone, so the returned response
            // still holds its whole body for the caller.
            String content = source.buffer().clone().readString(UTF8_CHARSET);
            MapLogger.logDebug(content);

            // A body that is not a JSON object, or that lacks an integer "status", raises
            // JSONException, which is reported as 997.
            JSONObject jsonObject = new JSONObject(content);
            int status = jsonObject.getInt("status");
            if (status != 200) {
                String msg = jsonObject.getString("msg");
                // Thrown inside the try, so the IOException catch below handles it and keeps this
                // "status:msg" message.
                throw new IOException(status + ":" + msg);
            }
        } catch (NetworkErrorException e) {
            resultCode = response.code();
            throw new IOException("网络异常");
        } catch (JSONException e) {
            resultCode = 997;
            throw new IOException("json解析异常");
        } catch (IOException e) {
            // Messages of the form "<code>:<text>" are reported as 1000 + code.
            String message = e.getMessage() == null ? "" : e.getMessage();
            // Tracing "500:busy": split gives ["500","busy"], so resultCode is 1500 and the
            // message is kept. "500:a:b" splits into three parts, and a null or plain-text message
            // has no numeric prefix; both give 998 and a fixed message.
            String[] split = message.split(":");
            if (TextUtils.isDigitsOnly(split[0]) && split.length == 2) {
                resultCode = Integer.parseInt(split[0]) + 1000;
                throw new IOException(message);
            } else {
                resultCode = 998;
                throw new IOException("网络异常");
            }
        } finally {
            // Runs on success and on every rethrow, but no record is sent when MapContext has no
            // context. The reported path is the host plus the encoded path, so query strings are
            // left out.
            Context context = MapContext.getContext();
            if (context != null) {
                DpidMonitor.getInstance(context, MapPreferences.getInstance().getAppId())
                        .pv3(start,
                                request.url().host() + request.url().encodedPath(),
                                0, 8, resultCode == Integer.MIN_VALUE ? 1200 : resultCode,
                                requestSize,
                                responseSize,
                                (int) (end - start),
                                null);
            }
        }
        return response;
    }

    public static long getContentLength(Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, null,
                changeQuickRedirect, 4304450)) {

            return (Long) PatchProxy.accessDispatch(
                    new Object[]{response}, null, changeQuickRedirect, 4304450);
        }
        // Applies the same -1 rule as DecodedResponseBody to a missing or non-numeric
        // Content-Length.
        return DecodedResponseBody.parseContentLength(response.headers().get("Content-Length"));
    }
}
