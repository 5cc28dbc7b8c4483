/*
 * Passes reload, removal and z-index changes through to the TileOverlay held in the public overlay
 * field. Each method first checks PatchProxy; when it reports support, the call is dispatched
 * there and the overlay is left untouched. The class never assigns overlay itself, so a caller
 * must set it before calling any method.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.TileOverlay;

public final class OverlayWrapper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as null; calling reload, remove or setOpacity before it is assigned throws a
     * NullPointerException.
     */
    public TileOverlay overlay;

    /**
     * Reloads the overlay.
     */
    public void reload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5297479)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5297479);
            return;
        }
        overlay.reload();
    }

    /**
     * Remove the map overlay.
     */
    public void remove() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, 5357281)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5357281);
            return;
        }
        overlay.remove();
    }

    /**
     * Sets a new z-index on the overlay.
     *
     * @param zIndexNew the new z-index.
     */
    public void setOpacity(float zIndexNew) {
        if (PatchProxy.isSupport(new Object[]{zIndexNew}, this, changeQuickRedirect, 15906392)) {
            PatchProxy.accessDispatch(new Object[]{zIndexNew}, this, changeQuickRedirect,
                    15906392);
            return;
        }
        overlay.setZIndex(zIndexNew);
    }

}
