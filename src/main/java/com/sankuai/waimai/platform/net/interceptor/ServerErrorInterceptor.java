/*
 * Checks each response's JSON code against a UserLockedHandler and, on a match, lets
 * ServerErrorHandler react on the main thread. processCrawlerResponse() takes the code from a
 * CachedResponseBody's parsed JSON when present. Otherwise it reads the body as text and rebuilds
 * the body from that text through makeBody() so it can be read again. A matching code yields a
 * response rebuilt with null passed where the other path passes the rebuilt body. Parse errors are
 * logged and let the response through.
 */
package com.sankuai.waimai.platform.net.interceptor;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.y;
import com.sankuai.waimai.platform.utils.ThreadUtils;
import com.sankuai.waimai.foundation.utils.activity.ActivityTracker;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.platform.cache.CachedResponseBody;
import com.sankuai.waimai.platform.capacity.network.errorhanding.ErrorRecoveryCheck;
import com.sankuai.waimai.platform.capacity.network.errorhanding.ServerErrorHandler;
import com.sankuai.waimai.platform.capacity.network.errorhanding.UserLockedHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class ServerErrorInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Decides which codes are handled here; created once per interceptor.
     */
    public UserLockedHandler userLockedAdapter;

    public ServerErrorInterceptor() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11254082)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11254082);
            return;
        }
        userLockedAdapter = new UserLockedHandler();
    }

    /**
     * Falls back to Charset.defaultCharset() when the lookup yields null or throws, so makeBody
     * always has a charset to encode with.
     */
    private Charset getCharset(String contentType) {
        if (PatchProxy.isSupport(new Object[]{contentType}, this, changeQuickRedirect, 3749326)) {
            return (Charset) PatchProxy.accessDispatch(new Object[]{contentType}, this, changeQuickRedirect, 3749326);
        }
        try {
            Charset charset = y.b(contentType).a();
            return charset == null ? Charset.defaultCharset() : charset;
        } catch (Exception e) {
            return Charset.defaultCharset();
        }
    }

    /**
     * Returns null for a null body, and the body itself for null content or a CachedResponseBody.
     * Otherwise it returns a copy whose stream holds the content re-encoded in the content type's
     * charset.
     */
    private ResponseBody makeBody(ResponseBody body, String content) {
        if (PatchProxy.isSupport(new Object[]{body, content}, this, changeQuickRedirect, 14751185)) {
            return (ResponseBody) PatchProxy.accessDispatch(new Object[]{body, content}, this, changeQuickRedirect,
                    14751185);
        }
        if (body == null) {
            return null;
        } else if (content != null && !(body instanceof CachedResponseBody)) {
            return body.newBuilder()
                    .h(new ByteArrayInputStream(content.getBytes(getCharset(body.contentType()))))
                    .e();
        }
        return body;
    }

    /**
     * 检测外爬返回
     * */
    private com.sankuai.meituan.retrofit2.raw.b processCrawlerResponse(com.sankuai.meituan.retrofit2.raw.b response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 5794864)) {
            return (com.sankuai.meituan.retrofit2.raw.b) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect,
                    5794864);
        }
        ResponseBody body = response.body();
        // A cached body with parsed JSON is checked without reading its stream, so it is returned
        // untouched. A JSON value that isn't an object throws in getAsJsonObject and lets the
        // response through.
        if (body instanceof CachedResponseBody && ((CachedResponseBody) body).getJson() != null) {
            try {
                JsonObject json = ((CachedResponseBody) body).getJson().getAsJsonObject();
                return shouldBlockResponse(json)
                        ? new com.sankuai.meituan.retrofit2.raw.b.a(response).g(null).h()
                        : response;
            } catch (Exception e) {
                Logger.logException(e);
                return response;
            }
        } else {
            String content = null;
            try {
                // A null body throws here and is logged, after which makeBody(null, null) returns
                // null. Text that isn't a JSON object is also logged but is still used to rebuild
                // the body.
                content = response.body().string();
                JsonObject json = new JsonParser().parse(content).getAsJsonObject();
                if (shouldBlockResponse(json)) {
                    // When blocked, the body already read is not rebuilt.
                    return new com.sankuai.meituan.retrofit2.raw.b.a(response).g(null).h();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
            // body 已被读出，需要用读到的内容重建
            ResponseBody newBody = makeBody(response.body(), content);
            return new com.sankuai.meituan.retrofit2.raw.b.a(response)
                    .g(newBody)
                    .h();
        }
    }

    private boolean shouldBlockResponse(JsonObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, 16120895)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, 16120895);
        }
        // Responses without a code never block. A code that isn't a primitive throws from
        // getAsJsonPrimitive and is caught by processCrawlerResponse.
        if (!json.has("code")) {
            return false;
        }
        int code = json.getAsJsonPrimitive("code").getAsInt();
        if (userLockedAdapter.canHandle(code)) {
            // msg is read here on the calling thread. If it is missing, getAsJsonPrimitive returns
            // null and the call throws, so the caller logs it without blocking the response or
            // running the handler.
            final String msg = json.getAsJsonPrimitive("msg").getAsString();
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The top activity is looked up when the task runs on the main thread. A null
                    // activity, or one that isn't an ErrorRecoveryCheck, gives false for the
                    // recoverable flag.
                    Activity activity = ActivityTracker.getInstance().getTopActivity();
                    ServerErrorHandler.handle(code, msg, activity,
                            activity instanceof ErrorRecoveryCheck && ((ErrorRecoveryCheck) activity).isRecoverable());
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(Interceptor.a chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 13384706)) {
            return (com.sankuai.meituan.retrofit2.raw.b) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect,
                    13384706);
        }
        // Every response goes through the check, with no filter on URL.
        return processCrawlerResponse(chain.a(chain.request()));
    }
}
