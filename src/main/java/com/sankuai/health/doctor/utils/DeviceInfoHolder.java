/*
 * Lazily creates one shared holder with a DfpInfoProvider and hands that provider to MTGuard to
 * get the device fingerprint string.
 */
package com.sankuai.health.doctor.utils;

import com.meituan.android.common.mtguard.MTGuard;
import com.sankuai.health.doctor.app.DfpInfoProvider;

public class DeviceInfoHolder {
    public static DeviceInfoHolder instance;
    public DfpInfoProvider appInfo;

    public DeviceInfoHolder() {
        appInfo = new DfpInfoProvider();
    }

    public static DeviceInfoHolder getInstance() {
        if (instance == null) {
            // The second check under the class lock stops a thread that waited on the lock from
            // building another holder.
            synchronized (DeviceInfoHolder.class) {
                if (instance == null) {
                    instance = new DeviceInfoHolder();
                }
            }
        }
        return instance;
    }


    public String getDeviceFingerprint() {
        return MTGuard.deviceFingerprintData(appInfo);
    }

}
