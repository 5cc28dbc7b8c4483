// Stand-in for the KNB (Titans) web-container SDK (com.sankuai.meituan.android.knb): one web container = one android WebView plus its settings; events from PublishCenter reach the page as DOM CustomEvents.
package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.webkit.WebView;

import com.sankuai.titans.protocol.utils.PublishCenter;

import org.json.JSONObject;

public class KNBWebCompat implements PublishCenter.Subscriber {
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
