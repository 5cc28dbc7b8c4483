// Stand-in for the CIPS storage SDK (com.meituan.android.cipstorage): told when a key of a channel changes or the channel is removed.
package com.meituan.android.cipstorage;

public interface CIPStorageChangeListener {
    void onStorageChanged(String channel, StorageConfig config, String key);

    void onStorageRemoved(String channel, StorageConfig config);
}
