// Stand-in for the device-fingerprint SDK (com.meituan.android.common.dfingerprint): what the app tells the fingerprint.
package com.meituan.android.common.dfingerprint;

public interface DFPInfoProvider {
    String source();

    String business();

    String dpid();

    String getChannel();

    String getMagicNumber();

    String getUUID();

    String optional();

    String getPushToken();
}
