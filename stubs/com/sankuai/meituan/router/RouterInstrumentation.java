// Stand-in for the Meituan router SDK (com.sankuai.meituan.router): the Instrumentation that routes activity starts by
// the fetched rules; with no rules here it passes every start through unchanged.
package com.sankuai.meituan.router;

import android.app.Instrumentation;
import android.content.Context;

public class RouterInstrumentation extends Instrumentation {
    public final Context context;

    public RouterInstrumentation(Context context, Object config) {
        this.context = context;
    }
}
