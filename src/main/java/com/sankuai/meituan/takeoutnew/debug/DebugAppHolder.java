/*
 * Holds the Application set by DebugKitManager.init for debug code to read.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.app.Application;

/**
 * 存放 Debug 相关的上下文数据。
 */
public class DebugAppHolder {
    public static Application app;

    public static Application getApp() {
        return app;
    }
}
