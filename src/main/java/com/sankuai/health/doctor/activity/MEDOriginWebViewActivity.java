/*
 * Shows a single WebView as the whole content and loads the intent's data Uri as a URL; with no
 * Uri the page stays blank.
 */
package com.sankuai.health.doctor.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A plain system WebView page for links shown before consent, when KNB is not set up yet. It loads
 * the intent's data.
 */
public class MEDOriginWebViewActivity extends Activity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView rather than opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Uri uri = getIntent().getData();
        if (uri != null) {
            webView.loadUrl(uri.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the page only when there is none left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
