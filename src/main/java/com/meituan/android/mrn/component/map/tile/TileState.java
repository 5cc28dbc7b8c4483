/*
 * Mutable holder for a tile index and a visibility flag, starting at index 0 and visible; the
 * getters and setters read and write the fields directly, with no range checks or locking.
 */
package com.meituan.android.mrn.component.map.tile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TileState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int tileIndex;
    public boolean visible;

    public TileState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6644040)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 6644040);
            return;
        }
        // Index 0 matches Java's default, but visible must be set explicitly or it would start
        // false.
        this.tileIndex = 0;
        this.visible = true;
    }

    public int getTileIndex() {
        return this.tileIndex;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTileIndex(int tileIndex) {
        this.tileIndex = tileIndex;
    }

}
