// Stand-in for the KNB (Titans) web-container SDK (com.sankuai.meituan.android.knb): one web container = one android WebView plus its settings; events from PublishCenter reach the page as DOM CustomEvents, and the page's bridge calls reach the app's handlers.
package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titansadapter.AbstractJSBPerformer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.titans.protocol.utils.PublishCenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.List;

public class KNBWebCompat implements PublishCenter.Subscriber, JsHost {
    private final Activity activity;
    private final KNBWebSettings webSettings;
    private WebView webView;

    public KNBWebCompat(Activity activity) {
        this.activity = activity;
        this.webSettings = new KNBWebSettings(this);
    }

    public KNBWebSettings getWebSettings() {
        return webSettings;
    }

    public WebView getWebView() {
        if (webView == null) {
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            PublishCenter.getInstance().subscribe(this);
        }
        return webView;
    }

    void loadUrl(String url) {
        if (url != null && url.length() > 0) {
            getWebView().loadUrl(url);
        }
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * A bridge call from the page: the BaseJsHandler the app registers under the method name in
     * ServiceRegistry runs with the arguments and this page as host; else the app's JSB performer
     * answers its own method; else the call fails as an unknown method. Every answer reaches the
     * page as JSON text.
     */
    public void onJsCall(String method, String args, final ValueCallback<String> page) {
        JSONObject argsJson;
        try {
            argsJson = args == null || args.isEmpty() ? null : new JSONObject(args);
        } catch (JSONException e) {
            page.onReceiveValue(answer("fail", null, "bad arguments: " + e.getMessage()));
            return;
        }
        List<BaseJsHandler> handlers = ServiceRegistry.loadServices(BaseJsHandler.class, method);
        if (!handlers.isEmpty()) {
            BaseJsHandler handler = handlers.get(0);
            handler.setJsHost(this, argsJson, page);
            handler.exec();
            return;
        }
        AbstractJSBPerformer performer = KNBWebManager.getJSBPerformer();
        for (Method performed : AbstractJSBPerformer.class.getMethods()) {
            if (performer == null || !performed.getName().equals(method) || performed.getDeclaringClass() != AbstractJSBPerformer.class) {
                continue;
            }
            Class<?>[] types = performed.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length - 1; i++) {
                values[i] = new Gson().fromJson(argsJson == null ? "{}" : argsJson.toString(), types[i]);
            }
            values[types.length - 1] = new IJSHandlerDelegate<Object>() {
                @Override
                public void successCallback(Object result) {
                    page.onReceiveValue(answer("success", result, null));
                }

                @Override
                public void failCallback(Object result) {
                    page.onReceiveValue(answer("fail", result, null));
                }
            };
            try {
                performed.invoke(performer, values);
            } catch (ReflectiveOperationException e) {
                page.onReceiveValue(answer("fail", null, String.valueOf(e.getCause() != null ? e.getCause() : e)));
            }
            return;
        }
        page.onReceiveValue(answer("fail", null, "unknown method: " + method));
    }

    /** {"status": ..., the result's fields..., "errorMsg": ...}. */
    private static String answer(String status, Object result, String errorMsg) {
        JsonElement tree = result == null ? null : new Gson().toJsonTree(result);
        JsonObject json = tree != null && tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
        json.addProperty("status", status);
        if (errorMsg != null) {
            json.addProperty("errorMsg", errorMsg);
        }
        return json.toString();
    }

    @Override
    public void onPublish(String action, JSONObject data) {
        final WebView view = webView;
        if (view == null) {
            return;
        }
        final String script = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(action) + ", {detail: "
                + (data == null ? "null" : data.toString()) + "}));";
        view.post(new Runnable() {
            @Override
            public void run() {
                view.evaluateJavascript(script, null);
            }
        });
    }

    /** Ends the container: the page stops getting events and the WebView is released. */
    public void destroy() {
        PublishCenter.getInstance().unsubscribe(this);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
