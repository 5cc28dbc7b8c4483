// Stand-in for the Metrics SDK (com.meituan.metrics): the launch monitor a config gives through o().
package com.meituan.metrics;

import android.content.SharedPreferences;

public abstract class f {
    /** The monitor's stored state (launch count, stored settings, device level). */
    public abstract SharedPreferences b();

    /** The launch has started; subclasses watch for its end here. */
    public void q() {
    }

    /** The launch has ended. */
    public abstract void h();
}
