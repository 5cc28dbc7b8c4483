/*
 * Holds the blocked URL prefixes and the hard-or-soft flag, and checks URLs against the prefixes.
 */
package com.sankuai.meituan.trafficcontroller.manager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Which request URLs are throttled: a URL is blocked when it starts with one of the blocked
 * prefixes. A hard limit fails blocked requests; a soft one answers them without sending.
 */
public class TrafficManager {
    public final Set<String> blockedPrefixes = new CopyOnWriteArraySet<>();
    public volatile boolean hardLimit;

    public boolean shouldBlock(String url) {
        if (url == null) {
            return false;
        }
        for (String prefix : blockedPrefixes) {
            // A plain string prefix test: prefix "abc" blocks "abc" and "abcd" but not "xabc". A
            // null URL is never blocked.
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHardLimit() {
        return hardLimit;
    }
}
