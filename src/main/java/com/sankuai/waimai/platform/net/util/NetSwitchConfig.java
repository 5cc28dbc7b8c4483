/*
 * Holds one instance that answers switches from NetConfigPrefs at call time: location params by
 * the URL's host, and the pwh switch as stored.
 */
package com.sankuai.waimai.platform.net.util;

import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.waimai.platform.utils.sharedpreference.NetConfigPrefs;

/**
 * Per-request network switches, read from the stored net config.
 */
public class NetSwitchConfig {
    public static final NetSwitchConfig instance = new NetSwitchConfig();

    public static NetSwitchConfig getInstance() {
        return instance;
    }

    /**
     * Location params go to every host except the ones the config turns them off for.
     */
    public boolean isLocationEnabled(String url) {
        // Unlike fail-over, the default here is on: an empty or null URL keeps location params.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        // A null host, as from a relative URL, also keeps them on; only a host listed exactly in
        // the disabled set turns them off.
        return host == null || !NetConfigPrefs.getLocationDisabledHosts().contains(host);
    }

    public boolean isPwhEnabled() {
        return NetConfigPrefs.isPwhEnabled();
    }
}
