/*
 * Holds thresholds for image monitoring: an absolute size limit, file size caps for static and
 * animated images, a multiplier for traffic checks, a no-sampling list and a sample rate. The
 * constructor sets the defaults unless a hot-fix patch handles the call; every field is public and
 * mutable.
 */
package com.dianping.imagemanager.utils;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 图片监控配置
 */
@Keep
public class DynamicConfigHelper$PicMonitorParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When no patch takes over, each new instance gets its own freshly allocated empty
     * noSamplingList array.
     */
    public DynamicConfigHelper$PicMonitorParams() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DynamicConfigHelper$PicMonitorParams.changeQuickRedirect;
        // 热修复补丁存在时交由补丁处理
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12912315)) {
            // On this early return noSamplingList stays null rather than the empty array set
            // below, and every numeric limit stays 0.
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12912315);
            return;
        }
        //默认值：图片监控 绝对尺寸：1441
        absoluteSizeLimit = 1441;
        //默认值：图片文件监控 静态图片文件大小上限 300
        staticImageFileSizeLimit = 300;
        //默认值：图片文件监控 动图文件大小上限 500
        animatedImageFileSizeLimit = 500;
        //默认值：图片流量监控 相对尺寸倍数：3
        relativeSizeUpperLimitMultiplier = 3;
        //无采样名单
        noSamplingList = new String[0];
        //美团上报率配置默认值1
        mtMonitorSampleRate = 1;
    }

    //***图片监控**
    public int absoluteSizeLimit;
    //***图片文件监控**
    //静态图片文件大小上限
    public int staticImageFileSizeLimit;
    //动图文件大小上限
    public int animatedImageFileSizeLimit;

    //***图片流量监控**
    public int relativeSizeUpperLimitMultiplier;
    //无采样名单
    public String[] noSamplingList;
    //美团上报率配置
    public int mtMonitorSampleRate;
}
