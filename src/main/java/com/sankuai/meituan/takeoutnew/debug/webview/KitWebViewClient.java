package com.sankuai.meituan.takeoutnew.debug.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class KitWebViewClient extends WebViewClient {

    //region static fields
    public static ChangeQuickRedirect changeQuickRedirect;
    //endregion

    //region interface
    public static interface NativeInvokeListener {
        void onInvokeNative(String url);
    }
    //endregion

    //region public fields
    public List<NativeInvokeListener> listeners;
    //endregion

    //region public functions
    public final void notifyListeners(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 12045795)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 12045795);
            return;
        }
        // Listeners run in the order they were added; one added twice is called twice with the
        // same url.
        for (NativeInvokeListener listener : listeners) {
            listener.onInvokeNative(url);
        }
    }
    //endregion

    //region override functions
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, 13933913)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, 13933913)).booleanValue();
        }
        // Native-invocation URLs go to the listeners instead of being loaded
        if (url.startsWith("kit://invokeNative")) {
            notifyListeners(url);
            // Returning true tells the WebView the URL was handled here, so it does not navigate
            // to it.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
    //endregion

    //region constructors
    public KitWebViewClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10144886)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10144886);
        } else {
            listeners = new ArrayList();
        }
    }
    //endregion

    //region public methods
    public void addListener(NativeInvokeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 8979889)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 8979889);
        } else {
            listeners.add(listener);
        }
    }

    public void removeListener(NativeInvokeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 8547591)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 8547591);
        } else {
            // List.remove drops only the first equal entry, so a listener added twice stays
            // registered once.
            listeners.remove(listener);
        }
    }
    //endregion

}
