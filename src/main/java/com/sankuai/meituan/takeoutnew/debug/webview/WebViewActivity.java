/*
 * Activity that shows a debug web page. onCreate sets the layout, then loadDebugPage looks up the
 * MyWebView, registers this activity as a NativeInvokeListener on it and loads a fixed page
 * address. onDestroy removes that same registration, so every listener added in onCreate is paired
 * with one removal.
 */
package com.sankuai.meituan.takeoutnew.debug.webview;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.DebugViewIds;
import com.sankuai.meituan.takeoutnew.debug.LayoutIds;

public class WebViewActivity extends Activity implements KitWebViewClient.NativeInvokeListener {

    //region static fields
    public static ChangeQuickRedirect changeQuickRedirect;
    //endregion

    //region public fields
    public MyWebView webView;
    //endregion

    //region public functions
    public final void loadDebugPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9456005)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9456005);
            return;
        }
        // findViewById can only find the view once setContentView has run, which is why
        // loadDebugPage is called after it in onCreate.
        webView = (MyWebView) findViewById(DebugViewIds.webview);
        webView.addListener(this);
        webView.loadUrl("https://debug.example/h5Panel.html");
    }
    //endregion

    //region override methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1345177)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1345177);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.kit_web_view_activity);
        // Must stay after setContentView; called earlier, the lookup in loadDebugPage would find
        // no view to cast and use.
        loadDebugPage();
    }

    @Override
    public void onInvokeNative(String url) {

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3617632)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3617632);
            return;
        }
        super.onDestroy();
        // Undoes the addListener from loadDebugPage.
        webView.removeListener(this);
    }
    //endregion

}
