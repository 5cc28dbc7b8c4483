// Stand-in for the Metrics SDK (com.meituan.metrics): the app's config handed to h.n().l(app, config).
package com.meituan.metrics;

import android.content.Context;

public abstract class c {
    public final Context context;

    public c(Context context) {
        this.context = context;
    }

    /** The launch monitor. */
    public abstract f o();

    /** Layout shown in safe mode. */
    public int i() {
        return 0;
    }

    /** Strings (xml) used in safe mode. */
    public int p() {
        return 0;
    }

    /** Class name of the activity to start after safe mode. */
    public String j() {
        return null;
    }

    /** Debug build. */
    public boolean c() {
        return false;
    }

    /** App version name. */
    public String a() {
        return "";
    }

    /** Safe-mode settings in force before any are set through h.n().j().a(). */
    public a d() {
        return new a();
    }

    /** Runs the app init that safe mode skipped; called when safe mode is released. */
    public void e() {
    }

    /** Performance token. */
    public String q() {
        return "";
    }

    /** Tags put on crash reports. */
    public String[] k() {
        return new String[0];
    }
}
