/*
 * Startup entry for the debug float window, driven by two stored booleans. init first calls
 * isShowFloat, which reads is_show_float with a default of true. When that is true, it loads
 * FloatGlobals.enabled from float_start_mode, registers FloatLifecycleCallbacks on the application
 * and initializes FloatManagerRegistry. It requests overlay permission only when that flag is
 * false. setShowFloat only persists is_show_float; it registers and removes nothing, and the value
 * matters on the next init.
 */
package com.sankuai.meituan.takeoutnew.debug.entrance;

import android.app.Application;

import com.meituan.android.singleton.c;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.DebugStorage;
import com.sankuai.meituan.takeoutnew.debug.floatwindow.FloatGlobals;
import com.sankuai.meituan.takeoutnew.debug.floatwindow.FloatLifecycleCallbacks;
import com.sankuai.meituan.takeoutnew.debug.floatwindow.FloatManagerRegistry;
import com.sankuai.meituan.takeoutnew.debug.utils.OverlayPermissionUtil;

/**
 * 入口
 */
public class DebugEntrance {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2773672)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2773672);
            // Without this return, the local startup work would also run after the dispatched
            // call.
            return;
        }
        // 是否需要显示浮窗
        if (isShowFloat()) {
            // The flag is set before the callbacks and registry start, so both see the stored
            // start mode; a missing key yields true.
            FloatGlobals.enabled = DebugStorage.getBoolean(c.b(), "float_start_mode", true);
            application.registerActivityLifecycleCallbacks(new FloatLifecycleCallbacks());
            FloatManagerRegistry.getInstance().init(application);
            // With the default true, no permission request happens; only a stored false triggers
            // it.
            if (!FloatGlobals.enabled) {
                OverlayPermissionUtil.requestOverlayPermission();
            }
        }
    }

    public static boolean isShowFloat() {
        Object[] emptyArr  = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(emptyArr, null, changeQuickRedirect2, 11636821)) {
            return (Boolean) PatchProxy.accessDispatch(emptyArr, null, changeQuickRedirect2, 11636821);
        }
        // A missing key or a null context gives true, so the float shows unless is_show_float was
        // explicitly stored as false.
        return DebugStorage.getBoolean(c.b(), "is_show_float", true);
    }

    public static void setShowFloat(boolean isShow) {
        Object[] objArr = {Byte.valueOf(isShow ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9393256)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9393256);
        } else {
            // Writing here has no immediate effect on a running float window; init reads the flag
            // only when it runs.
            DebugStorage.putBoolean(c.b(), "is_show_float", isShow);
        }
    }
}
