/*
 * Debug-only bundle controls: a lazily created process-wide singleton that deletes bundles and
 * locks or unlocks bundle versions, delegating the actual removal and lookup to the shared
 * MRNBundleManager and persisting lock flags in BundleDebugStore. Each public operation validates
 * its input, then refuses to act in the online environment unless the DebugKit switch is on, then
 * branches on bundleType, where only type 1 supports locking and normal deletion. Locking one
 * version also clears the lock on every other locked version with the same name.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.engine.BundleManagerHolder;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.utils.MRNLogger2;

import java.util.List;

/**
 * Debug 相关的功能
 */
public class DebugBundleManager {
    /**
     * Single instance of {@code DebugBundleManager}.
     */
    public static volatile DebugBundleManager instance;
    /**
     * Set on every getInstance call; getSharedInstance refuses to return anything until it is
     * true.
     */
    public static volatile boolean initialized;

    public Context context;

    public BundleManagerHolder bundleManager;

    /**
     * Both fields keep the application context rather than the caller's context.
     */
    public DebugBundleManager(Context context) {
        this.context = context.getApplicationContext();
        this.bundleManager = BundleManagerHolder.getInstance(context.getApplicationContext());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; a later call with a
     * different context returns the existing instance unchanged.
     */
    public static synchronized DebugBundleManager getInstance(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Invalid context argument");
        }
        if (instance == null) {
            instance = new DebugBundleManager(context.getApplicationContext());
        }
        initialized = true;
        return instance;
    }

    public static synchronized DebugBundleManager getSharedInstance() {
        if (!initialized) {
            throw new IllegalStateException(
                    "MRNBundleManager::createInstance() needs to be called before MRNBundleManager" +
                            "::sharedInstance()"
            );
        }

        return instance;
    }

    /**
     * Checks run in order (null bundle, lock unless ignoreLock, environment switch, bundle type),
     * and each failure throws an Exception with a user-facing message instead of returning a
     * status.
     */
    public void deleteBundle(MRNBundle bundle, boolean ignoreLock) throws Exception {
        if (bundle == null) {
            throw new Exception("bundle 为空");
        }

        if (bundle.isLocked() && !ignoreLock) {
            throw new Exception("此包被锁定，无法删除，请先解锁");
        }

        MRNLogger2.log("[MRNBundleManager@deleteBundleForDebug]", bundle);


        if (DebugKitSwitch.isOnlineEnvironment() && !DebugKitSwitch.isDebugKitEnabled()) {
            throw new Exception("线上包不支持删除");
        }

        // Type 1 bundles need a content path and are removed together with their engine instance;
        // removeBundleAndInstance returning false is reported as the bundle being in use.
        if (bundle.bundleType == 1) {
            if (TextUtils.isEmpty(bundle.getBundlePath())) {
                throw new Exception("内容目录为空，无法删除");
            }

            boolean deleted = MRNBundleManager.sharedInstance()
                    .removeBundleAndInstance(bundle, false);
            if (!deleted) {
                throw new Exception("当前包正在使用中，无法删除");
            }

        } else {
            // Bundles of any other type can only be removed through the forced path, and only when
            // the caller also asked to ignore the lock.
            if (ignoreLock) {
                MRNBundleManager.sharedInstance().removeBundleForce(bundle);
            } else {
                throw new Exception("依赖包暂不支持删除");
            }
        }
    }

    /**
     * Acts only when the requested state differs from the current one, so repeating a call changes
     * nothing.
     */
    public void setBundleLocked(final String bundleName, final String bundleVersion,
                                final boolean locked) throws Exception {
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(bundleVersion)) {
            throw new IllegalArgumentException("参数为空");
        }

        MRNBundle bundle = MRNBundleManager.sharedInstance()
                .getBundle(bundleName, bundleVersion);
        if (bundle == null) {
            throw new Exception("未找到指定的 Bundle");
        }

        if (DebugKitSwitch.isOnlineEnvironment() && !DebugKitSwitch.isDebugKitEnabled()) {
            throw new Exception("请打开DebugKit开关后再尝试");
        }

        if (bundle.bundleType != 1) {
            throw new Exception("依赖包暂不支持版本锁定，一般主包会指定其依赖包的版本");
        }

        if (bundle.isLocked() != locked) {
            updateLockState(bundle.name, bundle.version, locked);

            // Keeps at most one locked version per bundle name: locking foo 2.0 while foo 1.0 is
            // locked unlocks 1.0; the version comparison skips the entry just locked.
            if (locked) {
                List<MRNBundle> bundles = MRNBundleManager.sharedInstance()
                        .getAllBundles();

                for (MRNBundle bundle1 : bundles) {
                    if (TextUtils.equals(bundleName, bundle1.name)
                            && !TextUtils.equals(bundleVersion, bundle1.version)
                            && bundle1.isLocked()) {
                        updateLockState(bundle1.name, bundle1.version, false);
                    }
                }
            }
        }
    }

    /**
     * Empty name or version is ignored silently; otherwise the lock state is stored as the enabled
     * flag of that version's debug info and written back to the store.
     */
    public void updateLockState(String bundleName, String bundleVersion,
                                boolean lockStatus) {
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(bundleVersion)) {
            return;
        }

        BundleDebugStore debugStore = BundleDebugStore.INSTANCE;

        BundleDebugInfo debugInfo = debugStore.getDebugInfo(
                bundleName,
                bundleVersion
        );
        debugInfo.setEnabled(lockStatus);

        debugStore.putDebugInfo(bundleName, bundleVersion, debugInfo);
    }
}
