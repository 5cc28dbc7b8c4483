/*
 * A debug tool entry that, on click, shows SwitchEnvFragment full screen via FragmentLauncher; it
 * keeps no state, and the callback argument goes unused here.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.switchenv.SwitchEnvFragment;

public class SwitchEnvironmentKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(Context context, SwitchCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, this, changeQuickRedirect, 7229750)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, changeQuickRedirect, 7229750);
        } else {
            // FragmentLauncher calls startActivity on this context directly and adds no intent
            // flags.
            FragmentLauncher.startFragment(context, SwitchEnvFragment.class);
        }
    }
}
