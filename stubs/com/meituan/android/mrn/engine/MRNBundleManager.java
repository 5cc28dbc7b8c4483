// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.engine): the installed bundles, kept in memory.
// No JS engine runs here, so no bundle is ever in use and "initialized" work runs at once.
package com.meituan.android.mrn.engine;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MRNBundleManager {
    private static volatile MRNBundleManager instance;
    private final List<MRNBundle> bundles = new ArrayList<>();

    public static synchronized MRNBundleManager createInstance(Context context) {
        if (instance == null) {
            instance = new MRNBundleManager();
        }
        return instance;
    }

    public static MRNBundleManager sharedInstance() {
        MRNBundleManager manager = instance;
        if (manager == null) {
            throw new IllegalStateException("MRNBundleManager::createInstance() needs to be called before MRNBundleManager::sharedInstance()");
        }
        return manager;
    }

    /** Installs (or replaces) a bundle of the same name and version. */
    public synchronized void addBundle(MRNBundle bundle) {
        if (bundle == null) {
            return;
        }
        MRNBundle old = getBundle(bundle.name, bundle.version);
        if (old != null) {
            bundles.remove(old);
        }
        bundles.add(bundle);
    }

    /** The newest installed version of a bundle (by version order), or null. */
    public synchronized MRNBundle getBundle(String name) {
        MRNBundle best = null;
        for (MRNBundle bundle : bundles) {
            if (TextUtils.equals(name, bundle.name) && (best == null || compareVersion(bundle.version, best.version) > 0)) {
                best = bundle;
            }
        }
        return best;
    }

    public synchronized MRNBundle getBundle(String name, String version) {
        for (MRNBundle bundle : bundles) {
            if (TextUtils.equals(name, bundle.name) && TextUtils.equals(version, bundle.version)) {
                return bundle;
            }
        }
        return null;
    }

    public synchronized List<MRNBundle> getAllBundles() {
        return new ArrayList<>(bundles);
    }

    /** Removes a bundle and deletes its content; false when the bundle is not installed. */
    public synchronized boolean removeBundleAndInstance(MRNBundle bundle, boolean force) {
        if (bundle == null || !bundles.remove(bundle)) {
            return false;
        }
        delete(bundle.getBundlePath());
        return true;
    }

    public synchronized void removeBundleForce(MRNBundle bundle) {
        if (bundle != null && bundles.remove(bundle)) {
            delete(bundle.getBundlePath());
        }
    }

    public void executeWhenBusinessInitialized(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    public void executeWhenBaseInitialized(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    private static void delete(String path) {
        if (!TextUtils.isEmpty(path)) {
            FileUtils.delete(new File(path));
        }
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers. */
    public static int compareVersion(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
