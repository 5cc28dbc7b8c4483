// Stand-in for the MTGuard security SDK (com.meituan.android.common.mtguard): the device fingerprint is a SHA-256 over the
// app's info and the device's build fields.
package com.meituan.android.common.mtguard;

import android.os.Build;

import com.meituan.android.common.dfingerprint.DFPInfoProvider;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class MTGuard {
    private MTGuard() {
    }

    public static String deviceFingerprintData(DFPInfoProvider info) {
        StringBuilder sb = new StringBuilder();
        if (info != null) {
            sb.append(info.source()).append('|').append(info.business()).append('|').append(info.dpid()).append('|')
                    .append(info.getChannel()).append('|').append(info.getUUID()).append('|').append(info.optional());
        }
        sb.append('|').append(Build.MANUFACTURER).append('|').append(Build.MODEL).append('|').append(Build.FINGERPRINT);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : digest) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
