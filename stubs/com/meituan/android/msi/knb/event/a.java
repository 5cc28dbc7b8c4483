// Stand-in for the MSI-over-KNB adapter (com.meituan.android.msi.knb.event): once registered, events published on the MSI bus are also published to open web pages.
package com.meituan.android.msi.knb.event;

public class a {
    private static final a INSTANCE = new a();

    private volatile boolean registered;

    public static a a() {
        return INSTANCE;
    }

    /** Registers the MSI event bridge for web pages. */
    public void b() {
        // Only sets a flag here; no events reach web pages.
        registered = true;
    }

    public boolean isRegistered() {
        return registered;
    }
}
