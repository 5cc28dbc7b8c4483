/*
 * Exposes installed MRN bundles to the debug panel. Listing goes through MRNBundleManager, built
 * from the application context. Locking and deleting go through the DebugBundleManager instance.
 * Fetching runs MRNTestUtils.getOrFetchBundle on RxJava's IO scheduler. Every bundle reaches JS
 * through toMap, so list and fetch results carry the same keys. Each failure becomes a promise
 * rejection with its own code, so no exception crosses the bridge.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.debug.DebugBundleManager;
import com.meituan.android.mrn.debug.MRNTestUtils;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

import java.util.NoSuchElementException;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Debug-panel native module "MRNBundleManager": the locally installed bundles, their debug locks
 * and fetching a version from the bundle server.
 */
public class MRNBundleManagerModule extends ReactContextBaseJavaModule {

    public MRNBundleManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNBundleManager";
    }

    /** Resolves, before returning, with one map per installed bundle (name, version, type, lock, path). */
    @ReactMethod
    public void getAllLocalBundles(Promise promise) {
        WritableArray bundles = Arguments.createArray();
        // The list holds whatever getAllBundles returns at call time; an empty result resolves as
        // an empty array.
        for (MRNBundle bundle : MRNBundleManager.createInstance(getReactApplicationContext()).getAllBundles()) {
            bundles.pushMap(toMap(bundle));
        }
        promise.resolve(bundles);
    }

    /**
     * The shape of a bundle as JS sees it; the panel reads these keys, so renaming one changes
     * what JS receives. bundleType is sent as a number.
     */
    public static WritableMap toMap(MRNBundle bundle) {
        WritableMap map = Arguments.createMap();
        map.putString("name", bundle.name);
        map.putString("version", bundle.version);
        map.putInt("bundleType", bundle.bundleType);
        // The lock flag is read from the bundle object itself, not from BundleDebugStore, so this
        // flag and MRNBundleInfo can each answer from their own source.
        map.putBoolean("isLocked", bundle.isLocked());
        map.putString("path", bundle.getBundlePath());
        return map;
    }

    /** Locks or unlocks an installed version (DebugBundleManager); rejects with the kit's reason. */
    @ReactMethod
    public void setBundleLocked(String name, String version, boolean locked, Promise promise) {
        try {
            DebugBundleManager.getInstance(getReactApplicationContext()).setBundleLocked(name, version, locked);
            // Resolves with the requested state rather than re-reading it; any exception, such as
            // the kit refusing this version, becomes an E_BUNDLE_LOCK rejection carrying its
            // message.
            promise.resolve(locked);
        } catch (Exception e) {
            promise.reject("E_BUNDLE_LOCK", e.getMessage(), e);
        }
    }

    /** Deletes an installed version (DebugBundleManager); a locked one is refused. */
    @ReactMethod
    public void deleteBundle(String name, String version, Promise promise) {
        try {
            // Looks up the installed bundle first and hands it to deleteBundle with false; an
            // exception from either the lookup or the delete becomes E_BUNDLE_DELETE.
            DebugBundleManager.getInstance(getReactApplicationContext())
                    .deleteBundle(MRNBundleManager.createInstance(getReactApplicationContext()).getBundle(name, version), false);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("E_BUNDLE_DELETE", e.getMessage(), e);
        }
    }

    /**
     * Fetches a version from the bundle server of env ("product", "test" or a base URL) unless it
     * is installed, and locks it; resolves with its map.
     */
    @ReactMethod
    public void fetchBundle(String name, String version, String env, final Promise promise) {
        // getOrFetchBundle locks through the shared instance, made here if the debug kit's init has not run.
        DebugBundleManager.getInstance(getReactApplicationContext());
        // If the Observable completed with no bundle, neither action would run and the promise
        // would never settle; switchIfEmpty turns that case into an error such as "foo(1.2.0) not
        // fetched", which reaches the reject action.
        MRNTestUtils.getOrFetchBundle(name, version, env)
                .switchIfEmpty(Observable.<MRNBundle>error(new NoSuchElementException(name + "(" + version + ") not fetched")))
                .subscribeOn(Schedulers.io()).subscribe(new Action1<MRNBundle>() {
            @Override
            public void call(MRNBundle bundle) {
                promise.resolve(toMap(bundle));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                promise.reject("E_BUNDLE_FETCH", throwable.getMessage(), throwable);
            }
        });
    }
}
