// Stand-in for the Metrics SDK (com.meituan.metrics): the default launch monitor; keeps its state in a SharedPreferences file
// and tells h when the launch has ended.
package com.meituan.metrics;

import android.content.Context;
import android.content.SharedPreferences;

public class a0 extends f {
    public static final String PREFS = "metrics_defender";

    public final Context context;
    public final c config;

    public a0(Context context, c config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public SharedPreferences b() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void h() {
        h.n().launchEnded();
    }
}
