/*
 * A WebView with JavaScript on and a KitWebViewClient installed at construction. addListener and
 * removeListener pass listeners straight to that client, which holds them.
 */
package com.sankuai.meituan.takeoutnew.debug.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the debug H5 panel. Its client turns "kit://invokeNative" links into calls of the
 * added listeners.
 */
public class MyWebView extends WebView {

    public KitWebViewClient kitWebViewClient;

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this. Being final keeps a subclass override from running before the
     * subclass is set up, and it replaces any client set earlier.
     */
    public final void init() {
        getSettings().setJavaScriptEnabled(true);
        kitWebViewClient = new KitWebViewClient();
        setWebViewClient(kitWebViewClient);
    }

    public void addListener(KitWebViewClient.NativeInvokeListener listener) {
        kitWebViewClient.addListener(listener);
    }

    public void removeListener(KitWebViewClient.NativeInvokeListener listener) {
        kitWebViewClient.removeListener(listener);
    }
}
