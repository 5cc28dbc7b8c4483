/*
 * Process-wide static state for the debug tools: a shared key-value map and an on/off flag that
 * starts false.
 */
package com.sankuai.meituan.takeoutnew.debug.floatwindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 调试功能全局开关与共享数据
 */
public class FloatGlobals {
    public static final Map<String, Object> sharedData = new HashMap<>();

    public static boolean enabled;
}
