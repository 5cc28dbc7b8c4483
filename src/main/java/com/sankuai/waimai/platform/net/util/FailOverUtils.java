/*
 * Decides per URL whether fail-over applies, by matching the URL's host exactly against the stored
 * fail-over host set.
 */
package com.sankuai.waimai.platform.net.util;

import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.waimai.platform.utils.sharedpreference.NetConfigPrefs;

/**
 * Whether a request may fail over to a backup line: only for the hosts the net config names.
 */
public class FailOverUtils {

    public static boolean isFailOverEnabled(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A URL with no host, such as a bare path, yields null and is never failed over; a
        // subdomain matches only if it is listed itself.
        String host = Uri.parse(url).getHost();
        return host != null && NetConfigPrefs.getFailOverHosts().contains(host);
    }
}
