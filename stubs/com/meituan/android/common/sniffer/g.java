// Stand-in for the Sniffer monitoring SDK (com.meituan.android.common.sniffer): the app's values put on each report.
package com.meituan.android.common.sniffer;

public interface g {
    /** Apk hash. */
    String a();

    /** City id ("" when none). */
    String b();

    /** User id. */
    String c();
}
