/*
 * Adapts the UgcPartsManager interface onto the h session given at construction, so deleting the
 * last part becomes one forwarded call on that session.
 */
package com.sankuai.meituan.mtlive.ugc.tx;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.ugc.library.interfaces.UgcPartsManager;
import com.tencent.ugc.h;

public class MTTxUgcPartsManager implements UgcPartsManager {
    public h session;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MTTxUgcPartsManager(h session) {
        // When PatchProxy.isSupport reports a redirect for this id, accessDispatch runs instead
        // and session stays null, so a later deleteLastPart would have nothing to call.
        if (PatchProxy.isSupport(new Object[]{session}, this, changeQuickRedirect, 12616757)){
            PatchProxy.accessDispatch(new Object[]{session}, this, changeQuickRedirect, 12616757);
            return;
        }
        this.session = session;
    }

    @Override
    public void deleteLastPart() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7796650)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7796650);
            return;
        }
        session.c();
    }

}
