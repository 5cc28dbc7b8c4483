/*
 * Answers get(name) for three names and returns null for every other one. processId needs no
 * context, requestCityId reads the city area's cityId with a -1L default and returns it as a
 * string, and signMd5 hashes the app's first signing certificate.
 */
package com.sankuai.health.doctor;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.meituan.android.mmpaas.AppSupplyProvider;
import com.meituan.android.singleton.c;

import java.security.MessageDigest;

/**
 * Values the app supplies by name to the talmetia adapters. Vendor push keys are not part of this
 * build, so those names get null.
 */
public class DoctorTalmetiaProvider implements AppSupplyProvider {

    @Override
    public Object get(String name) {
        // May be null; only the signMd5 case needs it, and that case returns null when it is null.
        Context context = c.b();
        switch (name) {
            case "processId":
                return Application.getProcessName();
            case "requestCityId":
                // The stored -1L default from AppInitConfig comes back as the string "-1".
                return String.valueOf(com.meituan.android.mmpaas.d.c.b("city").a("cityId", -1L));
            case "signMd5":
                return context == null ? null : signMd5(context);
            default:
                return null;
        }
    }

    /**
     * MD5 of the app's first signing certificate, in lower-case hex.
     */
    public static String signMd5(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // A package with no signatures yields null instead of a hash.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads and prints each byte unsigned, so 10 gives "0a" and -1 gives "ff"; the
                // 16-byte digest becomes 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
