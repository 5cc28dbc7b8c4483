/*
 * Contract for the debug kit that the container layer calls into: set it up once, open or close it
 * on an MRNContainer2, report bundle info from a ReactInstanceManager, pick the debug server host
 * for a page URI, answer lock and engine-reuse questions, and attach or detach the FMP view on an
 * Activity.
 */
package com.meituan.android.mrn.debug.interfaces;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.meituan.android.mrn.container.MRNContainer2;
import com.meituan.android.mrn.monitor.FmpMonitor;

/**
 * Only declarations appear here, so every behaviour, including how a URI maps to a host, comes
 * from the implementing class.
 */
public interface DebugInterface {

    /**
     * 初始化调试套件
     */
    void init();

    /**
     * 打开调试套件
     */
    void openDebugKit(MRNContainer2 container);
    /**
     * 关闭调试套件
     */
    void closeDebugKit(MRNContainer2 container);

    /**
     * 上报页面 Bundle 信息
     */
    void reportPageBundleInfoQA(ReactInstanceManager reactInstanceManager);

    /**
     * 获取调试服地址
     */
    String getDebugServerHost(String curUri);

    /**
     * 获取默认调试服地址
     */
    String getDefaultDebugHost();

    /**
     * 是否开启全局调试
     */
    boolean isEnableGlobalBundleDebugHost(String currentUri);

    /**
     * Bundle 是否被锁定
     */
    boolean isBundleLocked(String currentUri, String token);

    /**
     * 调试是否被锁定
     */
    boolean isDebugLocked(String host, String bundleId);

    /**
     * 获取服务组件名称
     */
    String getServerComponentName();

    /**
     * 绑定 FMP 检测视图
     */
    void attachFmpView(final Activity activity, final FmpMonitor fmp);

    /**
     * 解绑 FMP 检测视图
     */
    void detachFmpView(final Activity activity, final FmpMonitor fmp);

    /**
     * 是否禁用 RN 引擎重用
     */
    boolean disableEngineReuse();
}
