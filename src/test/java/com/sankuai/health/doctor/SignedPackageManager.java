/*
 * Robolectric shadow of the package manager that gives the app's own package a fixed signing
 * certificate when its PackageInfo is read, then lets the stock shadow build the answer.
 */
package com.sankuai.health.doctor;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.nio.charset.StandardCharsets;

/**
 * The host's part that a device always does and Robolectric leaves out: the installed app's package
 * carries a signing certificate (this build's debug key), so what the app derives from it, such as
 * the "signMd5" it supplies to the update init, has a value. Named in robolectric.properties, so
 * the tests and the launcher both get it.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class SignedPackageManager extends ShadowApplicationPackageManager {
    /**
     * Built from fixed UTF-8 text rather than a real certificate encoding, so anything derived
     * from it, such as a digest, is the same on every run.
     */
    public static final Signature DEBUG_CERTIFICATE =
            new Signature("CN=Doctor Debug, O=Doctor, C=CN".getBytes(StandardCharsets.UTF_8));

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo stored = getInternalMutablePackageInfo(packageName);
        // Fills the slot only when nothing has set signatures yet and only for the app's own
        // package, so other packages and signatures a test registers stay as they are. A null
        // stored entry skips the branch and is left to the super call.
        if (stored != null && stored.signatures == null
                && packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
            stored.signatures = new Signature[]{DEBUG_CERTIFICATE};
        }
        // The stored entry is changed before delegating, so the stock shadow's answer built from
        // that entry carries the certificate. Later calls find signatures set and skip the branch.
        return super.getPackageInfo(packageName, flags);
    }
}
