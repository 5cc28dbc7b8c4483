// Stand-in for the common utils library (com.sankuai.common.utils): network helpers.
package com.sankuai.common.utils;


public final class NetworkUtils {
    private NetworkUtils() {
    }
}
