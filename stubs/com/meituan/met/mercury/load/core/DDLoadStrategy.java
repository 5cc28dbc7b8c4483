// Stand-in for the DD resource-delivery SDK (com.meituan.met.mercury.load.core): how a bundle may be loaded.
package com.meituan.met.mercury.load.core;

public enum DDLoadStrategy {
    NET_ONLY,
    LOCAL_ONLY,
    NET_FIRST
}
