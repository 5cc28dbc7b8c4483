// Stand-in for the MRN (Meituan React Native) SDK config (com.meituan.android.mrn.config): what the host app tells MRN about itself.
package com.meituan.android.mrn.config;

public interface e {
    int getAppId();

    String getChannel();

    /** Version code. */
    int b();

    String getVersionName();

    String getUUID();

    /** Prefix a web URL is appended to, to open it in the app's web container. */
    String e();

    /** App name on the bundle-delivery service. */
    String a();

    /** Performance token (debug builds). */
    String c();

    /** Performance app name. */
    String d();

    /** Performance token. */
    String h();

    /** Whether bundles are delivered by tag. */
    boolean i();

    /** Debug build. */
    boolean k();

    /** Performance app name (debug builds). */
    String l();

    /** Query key of the page URL in app links. */
    String m();
}
