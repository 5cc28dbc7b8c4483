/*
 * Holds one chunk of body bytes with a read position and an end flag. The no-argument form carries
 * no data and is already ended, so it can serve as an end marker, for example in
 * H3Exchange.bodyQueue.
 */
package com.meituan.h3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class H3Body {
    public byte[] data;
    public long readPos;
    public boolean ended;


    public H3Body(final byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 7959428)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 7959428);
            return;
        }
        this.data = data;
        this.readPos = 0;
        this.ended = false;
    }

    public H3Body() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16072655)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16072655);
            return;
        }
        this.data = null;
        this.readPos = 0;
        this.ended = true;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
