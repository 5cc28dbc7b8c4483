// Stand-in for the Metrics SDK (com.meituan.metrics): device performance level, stored as its name under "device_level".
package com.meituan.metrics;

public enum b {
    HIGH, MIDDLE, LOW
}
