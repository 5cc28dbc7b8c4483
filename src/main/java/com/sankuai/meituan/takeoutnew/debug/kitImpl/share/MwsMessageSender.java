/*
 * Wraps one lazily created IDXMessage retrofit service behind a process-wide singleton. The send
 * helpers build a JSON message of receivers, type and body, turn it into a map and queue the
 * request on a single background thread, so requests run one at a time in the order given.
 * uploadImage posts a multipart PNG in the same way. Each request gets a fresh GMT date header,
 * and each outcome, including exceptions, becomes onSuccess or onFail posted to the main looper.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.share;

import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.statistics.utils.JsonUtils;
import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.z;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.meituan.takeoutnew.debug.http.RetrofitServiceFactory;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.share.bin.DxResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends text, link and image messages to a DaXiang (IM) account through the message open API
 * (IDXMessage), at the URL the debug env switch gives the API's host. Every request carries a Date
 * header; the callers give no credentials, so no Authorization header is sent. Results are
 * delivered on the main thread.
 */
public class MwsMessageSender {

    /**
     * Passed through EnvManager.getTestUrl on every service() call. Because the field is static,
     * changing it affects the next request.
     */
    public static String baseUrl = "https://dx-open.example";

    public static MwsMessageSender instance;

    /**
     * One thread runs all requests in order and keeps the blocking execute() calls off the main
     * thread, where Android forbids network access.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public IDXMessage service;
    public String serviceUrl;

    public interface ResultCallback {
        void onSuccess(String result);

        void onFail(String error);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MwsMessageSender getInstance() {
        if (instance == null) {
            instance = new MwsMessageSender();
        }
        return instance;
    }

    public synchronized IDXMessage service() {
        String url = EnvManager.getTestUrl(AppContextProvider.getContext(), baseUrl);
        // The env can change at runtime, so the URL is recomputed on each call, and the service is
        // rebuilt only when the URL differs from the one it was built for.
        if (service == null || !url.equals(serviceUrl)) {
            service = new RetrofitServiceFactory<>(IDXMessage.class, url).getService();
            serviceUrl = url;
        }
        return service;
    }

    public void sendTextMessage(String mis, String text, ResultCallback callback) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("text", text);
        send(mis, "text", body, callback);
    }

    public void sendLink(String mis, String url, ResultCallback callback) throws JSONException {
        JSONObject body = new JSONObject();
        // The link doubles as the title, so the message shows the URL itself.
        body.put("title", url);
        body.put("link", url);
        send(mis, "link", body, callback);
    }

    public void sendImageMessage(String mis, String imageUrl, ResultCallback callback) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("url", imageUrl);
        send(mis, "image", body, callback);
    }

    /**
     * Uploads a PNG; onSuccess gets the uploaded image's URL.
     */
    public void uploadImage(final ByteArrayOutputStream image, final ResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String date = httpDate();
                    // The file is sent under the form field "file" with the file name image.png
                    // and the type image/png.
                    z.b part = z.b.createFormData("file", "image.png",
                            RequestBody.create("image/png", image.toByteArray()));
                    Call<DxResponse> call = service().uploadImage(date, null, part);
                    Response<DxResponse> response = call.execute();
                    DxResponse result = response.body();
                    // Success needs all three: an HTTP 2xx, a parsed body, and
                    // DxResponse.isSuccess, which means code 0 and a non-empty data URL.
                    if (response.isSuccessful() && result != null && result.isSuccess()) {
                        succeed(callback, result.data);
                    } else {
                        // The error text prefers the server's message. A 200 whose body has
                        // rescode 1 and no message gives "HTTP 200", and a failure with no body
                        // gives "HTTP " plus the status code.
                        fail(callback, result != null && result.message != null
                                ? result.message : "HTTP " + response.code());
                    }
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of passing null on.
                    fail(callback, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * A JSONException from building the message reaches the caller at once, while network failures
     * are reported only through the callback.
     */
    public final void send(String mis, String type, JSONObject content, final ResultCallback callback) throws JSONException {
        JSONObject message = new JSONObject();
        // Always exactly one receiver: the account given as mis.
        message.put("receivers", new org.json.JSONArray().put(mis));
        message.put("type", type);
        message.put("body", content);
        final Map<String, Object> body = JsonUtils.toMap(message);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String date = httpDate();
                    Response<ResponseBody> response = service().sendMessage(date, null, body).execute();
                    if (response.isSuccessful()) {
                        ResponseBody responseBody = response.body();
                        // A success with no body is reported as an empty string; otherwise the raw
                        // response text is passed through.
                        succeed(callback, responseBody == null ? "" : responseBody.string());
                    } else {
                        fail(callback, "HTTP " + response.code());
                    }
                } catch (Exception e) {
                    fail(callback, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public static String httpDate() {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the weekday and month as three-letter English abbreviations whatever the
        // device language.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    public final void succeed(final ResultCallback callback, final String result) {
        // A null callback means fire-and-forget, and the result is dropped.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public final void fail(final ResultCallback callback, final String error) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(error);
            }
        });
    }
}
