/*
 * Builds an r from the given Context and keeps it in the public joiner field; this class exposes
 * no other operation, so callers use that field directly.
 */
package com.sankuai.meituan.mtlive.ugc.tx;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.ugc.r;

public class MTTxUgcVideoJoiner {
    public r joiner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MTTxUgcVideoJoiner(Context context) {
        // When a redirect is dispatched here, joiner stays null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7706957)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7706957);
            return;
        }

        joiner = new r(context);
    }
}
