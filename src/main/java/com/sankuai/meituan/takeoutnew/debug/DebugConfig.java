package com.sankuai.meituan.takeoutnew.debug;

/**
 * Host hooks for the debug kit, passed to DebugKitManager.init and kept as
 * DebugKitManager.getInstance().callback.
 */
public interface DebugConfig {

    /**
     * True when DebugKitManager.init should set up the image loaders (MTImageLoader and Picasso).
     */
    boolean shouldInitImageLoader();

    /**
     * Called after the API environment was switched from the env screen.
     */
    void onEnvSwitched();

    /**
     * Restarts the app, e.g. after the env locker switched the environment.
     */
    void restartApp();

    /**
     * Token handed to the QR scanner's scan options.
     */
    String getScanOption();
}
