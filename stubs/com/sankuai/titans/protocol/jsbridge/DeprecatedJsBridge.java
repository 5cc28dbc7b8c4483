// Stand-in for the Titans (KNB) web container protocol (com.sankuai.titans.protocol.jsbridge): base of an old-style JS
// bridge: the page's arguments (argsJson), the hosting page (jsHost) and the reply (jsCallback). Replies are kept
// in order.
package com.sankuai.titans.protocol.jsbridge;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class DeprecatedJsBridge<T> {

    /** The page hosting the bridge call. */
    public interface JsHost {
        Context getContext();
    }

    protected JSONObject argsJson;
    private JsHost host;
    private final List<RespResult> replies = new ArrayList<>();

    public JsHost jsHost() {
        return host;
    }

    public void jsCallback(RespResult result) {
        synchronized (replies) {
            replies.add(result);
        }
    }

    protected abstract void doExecAsync(T param);
}
