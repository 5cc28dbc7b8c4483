package com.sankuai.meituan.takeoutnew.debug.kitImpl.share;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.statistics.utils.JsonUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.z;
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

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sends text, link and image messages to a DaXiang (IM) account through the message open API
 * (IDXMessage). Every request carries a Date header and an Authorization header signed with the
 * client credentials (HMAC-SHA1 over "METHOD path" and the date). The credentials belong to the
 * host app and are set in clientId/clientSecret; without them every send fails with a message.
 * Results are delivered on the main thread.
 */
public class MwsMessageSender {

    public static String baseUrl = "https://dx-open.example/";
    public static String clientId;
    public static String clientSecret;

    public static MwsMessageSender instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public IDXMessage service;

    public interface ResultCallback {
        void onSuccess(String result);

        void onFail(String error);
    }

    public static synchronized MwsMessageSender getInstance() {
        if (instance == null) {
            instance = new MwsMessageSender();
        }
        return instance;
    }

    public synchronized IDXMessage service() {
        if (service == null) {
            service = new RetrofitServiceFactory<>(IDXMessage.class, baseUrl).getService();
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
        final String missing = missingCredentials();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (missing != null) {
                    fail(callback, missing);
                    return;
                }
                try {
                    String date = httpDate();
                    z.b part = z.b.createFormData("file", "image.png",
                            RequestBody.create("image/png", image.toByteArray()));
                    Call<DxResponse> call = service().uploadImage(date,
                            authorization("POST", "/api/pub/uploadImage", date), part);
                    Response<DxResponse> response = call.execute();
                    DxResponse result = response.body();
                    if (response.isSuccessful() && result != null && result.isSuccess()) {
                        succeed(callback, result.data);
                    } else {
                        fail(callback, result != null && result.message != null
                                ? result.message : "HTTP " + response.code());
                    }
                } catch (Exception e) {
                    fail(callback, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public final void send(String mis, String type, JSONObject content, final ResultCallback callback) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("receivers", new org.json.JSONArray().put(mis));
        message.put("type", type);
        message.put("body", content);
        final Map<String, Object> body = JsonUtils.toMap(message);
        final String missing = missingCredentials();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (missing != null) {
                    fail(callback, missing);
                    return;
                }
                try {
                    String date = httpDate();
                    Response<ResponseBody> response = service().sendMessage(date,
                            authorization("PUT", "/api/pub/push", date), body).execute();
                    if (response.isSuccessful()) {
                        ResponseBody responseBody = response.body();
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

    public static String missingCredentials() {
        return TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret)
                ? "DaXiang client credentials are not set" : null;
    }

    public static String httpDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    public static String authorization(String method, String path, String date) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(clientSecret.getBytes("UTF-8"), "HmacSHA1"));
        byte[] signature = mac.doFinal((method + " " + path + "\n" + date).getBytes("UTF-8"));
        return "MWS " + clientId + ":" + Base64.encodeToString(signature, Base64.NO_WRAP);
    }

    public final void succeed(final ResultCallback callback, final String result) {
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
