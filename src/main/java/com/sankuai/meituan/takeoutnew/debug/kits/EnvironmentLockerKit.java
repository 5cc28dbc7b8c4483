package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.envlocker.switchenv.EnvLockerFragment;

/**
 * Tool that opens EnvLockerFragment through FragmentLauncher. It has no switch state and ignores
 * the callback.
 */
public class EnvironmentLockerKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(Context context, SwitchCallback callback) {
        Object[] objArr = {context, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7383649)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7383649);
            return;
        }
        FragmentLauncher.startFragment(context, EnvLockerFragment.class);
    }
}
