// Stand-in for the Titans (KNB) web container protocol (com.sankuai.titans.protocol.jsbridge): base of an old-style JS
// bridge: the page's arguments (argsJson), the hosting page (jsHost) and the reply (jsCallback). The container runs
// exec(host, args) off the main thread; replies are kept for the host to read.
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

    /** Runs the bridge for a page with its arguments. */
    public void exec(JsHost host, JSONObject args, T param) {
        this.host = host;
        this.argsJson = args;
        doExecAsync(param);
    }

    public JsHost jsHost() {
        return host;
    }

    public void jsCallback(RespResult result) {
        synchronized (replies) {
            replies.add(result);
        }
    }

    /** The replies given so far, in order. */
    public List<RespResult> getReplies() {
        synchronized (replies) {
            return new ArrayList<>(replies);
        }
    }

    protected abstract void doExecAsync(T param);
}
