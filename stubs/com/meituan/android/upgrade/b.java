// Stand-in for the app-upgrade SDK (com.meituan.android.upgrade): what the app tells the upgrade SDK at init.
package com.meituan.android.upgrade;

import java.util.Map;

public interface b {
    /** Sign MD5. */
    String k();

    /** User id. */
    String n();

    /** Device uuid. */
    String o();

    /** Channel. */
    String b();

    /** Dialog options. */
    g d();

    /** Version code of the running app. */
    long p();

    com.sankuai.meituan.retrofit2.raw.a.a_2 j();

    /** App name on the distribution server. */
    String e();

    /** City id. */
    String c();

    Map<String, String> h();

    /** Item id. */
    String a();

    boolean f();

    boolean g();

    boolean l();

    boolean m();
}
