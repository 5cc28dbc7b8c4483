/*
 * Plain holder of settings that take effect immediately; the constructor fills in defaults and
 * callers read and write the public fields directly.
 */
package com.dianping.imagemanager.utils;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 立即生效的配置
 */
@Keep
public class DynamicConfigHelper$ApplyImmediatelyParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DynamicConfigHelper$ApplyImmediatelyParams() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DynamicConfigHelper$ApplyImmediatelyParams.changeQuickRedirect;
        // 热修复补丁存在时交由补丁处理
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9550067)) {
            // When a patch handles the call, the early return skips the defaults below, so both
            // fields stay at Java's zero value unless the patch sets them.
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9550067);
            return;
        }
        urlTransformFlag = 4;
        mtDownloadChannel = 0;
    }
    public int urlTransformFlag;
    public int mtDownloadChannel;
}
