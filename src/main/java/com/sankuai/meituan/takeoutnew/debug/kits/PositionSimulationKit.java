/*
 * Opens the GPS mock screen by passing GpsMockActivity to FragmentLauncher whenever the kit is
 * clicked.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.gpsmock.GpsMockActivity;

public class PositionSimulationKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(Context context, SwitchCallback callback) {
        Object[] objArr = {context, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3264317)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3264317);
            return;
        }
        // The callback is never invoked, so this entry reports no switch state.
        FragmentLauncher.startFragment(context, GpsMockActivity.class);
    }
}
