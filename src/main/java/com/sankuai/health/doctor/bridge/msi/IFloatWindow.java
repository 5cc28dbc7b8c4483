/*
 * Exposes three MSI custom API methods in the "doctor" scope, each run on the UI thread, that each
 * answer a yes/no question with a one-entry map keyed by the API name. The three answers come from
 * PipSupport for picture-in-picture, FloatWindowPermission for the float-window permission, and
 * AppFlags for the running video inquiry. Each method encodes true as 1 and false as 2, never 0,
 * and passes the map to g on the incoming c object. The methods share no state besides the patch
 * redirect field.
 */
package com.sankuai.health.doctor.bridge.msi;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.bean.c;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.app.AppFlags;
import com.sankuai.health.doctor.utils.floatwindow.FloatWindowPermission;
import com.sankuai.health.doctor.utils.floatwindow.PipSupport;

import java.util.HashMap;
import java.util.Map;

public class IFloatWindow implements IMsiCustomApi {
    /**
     * Read by every PatchProxy check in this class; when a check succeeds, the dispatched call
     * runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否支持画中画浮窗模式
     *
     * @param dict
     */
    @MsiApiMethod(name = "isSupportPip", scope = "doctor", onUiThread = true, response = Map.class)
    public void isSupportPip(c dict) {
        if (PatchProxy.isSupport(new Object[]{dict}, this, changeQuickRedirect, 14130378)) {
            PatchProxy.accessDispatch(new Object[]{dict}, this, changeQuickRedirect, 14130378);
            return;
        }
        Map<String, Integer> result = new HashMap<>();
        boolean isSupport = PipSupport.isSupported();
        // The key matches the API name, and a missing PiP feature yields 2, not 0.
        result.put("isSupportPip", isSupport ? 1 : 2);
        dict.g(result);
    }

    /**
     * 是否开启悬浮窗权限
     *
     * @param dict
     */
    @MsiApiMethod(name = "hasBgPopPermission", scope = "doctor", onUiThread = true, response = Map.class)
    public void hasBgPopPermission(c dict) {
        if (PatchProxy.isSupport(new Object[]{dict}, this, changeQuickRedirect, 16582219)) {
            PatchProxy.accessDispatch(new Object[]{dict}, this, changeQuickRedirect, 16582219);
            return;
        }
        Map<String, Integer> result = new HashMap<>();
        boolean has = FloatWindowPermission.isGranted();
        result.put("hasBgPopPermission", has ? 1 : 2);
        dict.g(result);
    }

    /**
     * 是否视频问诊正在运行中
     */
    @MsiApiMethod(name = "isVideoInquiryRunning", scope = "doctor", onUiThread = true, response = Map.class)
    public void isVideoInquiryRunning(c dict) {
        if (PatchProxy.isSupport(new Object[]{dict}, this, changeQuickRedirect, 8078393)) {
            PatchProxy.accessDispatch(new Object[]{dict}, this, changeQuickRedirect, 8078393);
            return;
        }
        Map<String, Integer> result = new HashMap<>();
        // The answer rests on AppFlags.isEnabled alone and uses the same 1/2 encoding as the other
        // two methods.
        result.put("isVideoInquiryRunning", AppFlags.isEnabled() ? 1 : 2);
        dict.g(result);
    }
}
