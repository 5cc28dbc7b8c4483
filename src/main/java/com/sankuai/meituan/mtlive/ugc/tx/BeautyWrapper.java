/*
 * Keeps the a_2 instance passed in by the caller in the public beauty field, so other code can
 * reach it through this wrapper.
 */
package com.sankuai.meituan.mtlive.ugc.tx;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.liteav.beauty.a_2;

public class BeautyWrapper {
    public a_2 beauty;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BeautyWrapper(a_2 beauty) {
        // If PatchProxy reports a redirect for this id, accessDispatch runs instead and beauty is
        // left null.
        if (PatchProxy.isSupport(new Object[]{beauty}, this, changeQuickRedirect, 13083624)){
            PatchProxy.accessDispatch(new Object[]{beauty}, this, changeQuickRedirect, 13083624);
            return;
        }

        this.beauty = beauty;
    }
}
