// Stand-in for the Titans (KNB) web container protocol (com.sankuai.titans.protocol.jsbridge): base of an old-style JS
// bridge handler: a run of the call goes to doExecAsync, which reads the page's arguments (argsJson) and host (jsHost)
// and replies with a RespResult.
package com.sankuai.titans.protocol.jsbridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;

public abstract class DeprecatedJsBridge<T> extends BaseJsHandler {

    @Override
    public void exec() {
        doExecAsync(null);
    }

    public void jsCallback(RespResult result) {
        jsCallback(result.toJson());
    }

    protected abstract void doExecAsync(T param);
}
