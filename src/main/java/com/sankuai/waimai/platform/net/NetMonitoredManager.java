/*
 * Holds one eagerly created instance whose weak-network check asks NetworkUtils for the current
 * network type using the app context.
 */
package com.sankuai.waimai.platform.net;

import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.waimai.foundation.utils.NetworkUtils;

/**
 * Watches the network quality the platform's pages load over.
 */
public class NetMonitoredManager {
    public static final NetMonitoredManager instance = new NetMonitoredManager();

    public static NetMonitoredManager getInstance() {
        return instance;
    }

    /**
     * A 2G connection counts as weak.
     */
    public boolean isWeakNetwork() {
        // Putting the constant first makes a null network type count as not weak instead of
        // throwing.
        return "2G".equals(NetworkUtils.getNetworkType(AppContextProvider.getContext()));
    }
}
