// Stand-in for the MSI (Meituan service interface) SDK (com.meituan.msi.provider): what the host app tells MSI about itself.
package com.meituan.msi.provider;

public interface d {
    boolean isDebugMode();

    String getUserId();

    /** App version or app code. */
    String a();

    String getChannel();

    String getAppID();

    String getUUID();
}
