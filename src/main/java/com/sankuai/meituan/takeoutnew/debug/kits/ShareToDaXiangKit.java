/*
 * A debug tool entry whose click opens ShareToDaXiangFragment inside the container activity
 * through FragmentLauncher; the switch callback is accepted but not used by this body.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.share.ShareToDaXiangFragment;

public class ShareToDaXiangKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(Context context, SwitchCallback switchCallback) {
        // When PatchProxy reports a patch for this method, the patch runs in its place and the
        // fragment is not launched.
        if (PatchProxy.isSupport(new Object[]{context, switchCallback}, this, changeQuickRedirect, 905647)) {
            PatchProxy.accessDispatch(new Object[]{context, switchCallback}, this, changeQuickRedirect, 905647);
        } else {
            FragmentLauncher.startFragment(context, ShareToDaXiangFragment.class);
        }
    }
}
