// Stand-in for the Titans web-container SDK (com.dianping.titans.js): the web page a bridge call comes from.
package com.dianping.titans.js;

import android.content.Context;

public interface JsHost {
    Context getContext();
}
