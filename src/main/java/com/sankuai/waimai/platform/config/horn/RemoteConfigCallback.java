/*
 * Callers implement it to hear each changed RemoteConfig through onChanged.
 */
package com.sankuai.waimai.platform.config.horn;

/**
 * Told when a remote config changes.
 */
public interface RemoteConfigCallback {
    void onChanged(RemoteConfig config);
}
