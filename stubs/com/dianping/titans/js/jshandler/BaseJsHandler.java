// Stand-in for the Titans web-container SDK (com.dianping.titans.js.jshandler): one bridge call from a web page, with its
// arguments and host page, answered through jsCallback, which hands the answer back to the page.
package com.dianping.titans.js.jshandler;

import android.webkit.ValueCallback;

import com.dianping.titans.js.JsHost;

import org.json.JSONObject;

public abstract class BaseJsHandler {
    /** The page's arguments, or null when it sent none. */
    protected JSONObject argsJson;
    private JsHost host;
    private ValueCallback<String> page;

    /** Runs the call. */
    public abstract void exec();

    /** Binds the call to its page: the arguments, the host and where the answers go. */
    public void setJsHost(JsHost host, JSONObject args, ValueCallback<String> page) {
        this.host = host;
        this.argsJson = args;
        this.page = page;
    }

    public JsHost jsHost() {
        return host;
    }

    /** Answers the page with this JSON text. */
    public void jsCallback(String result) {
        if (page != null) {
            page.onReceiveValue(result);
        }
    }

    public void jsCallback(JSONObject result) {
        jsCallback(result == null ? "{}" : result.toString());
    }
}
