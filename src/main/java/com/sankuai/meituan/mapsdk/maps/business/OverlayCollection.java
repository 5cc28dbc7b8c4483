/*
 * Keeps a set of Overlay objects that callers add, remove and clear. The set is a
 * CopyOnWriteArraySet created in the constructor. Clearing either just forgets the overlays or,
 * when removeFromMap is true, first calls remove() on each one. Every public method except
 * getOverlays first lets PatchProxy take over the call, and when it does, the local body is
 * skipped.
 */
package com.sankuai.meituan.mapsdk.maps.business;

import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.Overlay;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class OverlayCollection {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Set<Overlay> overlays;

    public OverlayCollection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7113269)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7113269);
            return;
        }
        overlays = new CopyOnWriteArraySet<>();
    }

    public void clearOverlays(boolean removeFromMap) {
        if (PatchProxy.isSupport(new Object[]{new Byte(removeFromMap ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, 1539613)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(removeFromMap ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, 1539613);
            return;
        }
        if (removeFromMap) {
            // The loop runs over a copy taken on entry. It visits exactly the overlays present
            // then, even if an overlay's remove() changes overlays while the loop runs.
            Set<Overlay> tmpSet = new ArraySet<>(overlays);
            for (Overlay overlay : tmpSet) {
                overlay.remove();
            }

            tmpSet.clear();
        }

        // This runs in both modes. With removeFromMap false, the overlays are only dropped from
        // this set and never have remove() called.
        overlays.clear();

    }

    public void addOverlay(@NonNull Overlay overlay) {
        if (PatchProxy.isSupport(new Object[]{overlay}, this, changeQuickRedirect, 10915329)) {
            PatchProxy.accessDispatch(new Object[]{overlay}, this, changeQuickRedirect, 10915329);
            return;
        }
        overlays.add(overlay);
    }


    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 577955)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 577955);
            return;
        }
        OverlayCollection.this.clearOverlays(false);
    }

    public Set<Overlay> getOverlays() {
        // Returns the live set, not a copy, so a caller's changes to it change this collection.
        return overlays;
    }

    public void removeOverlay(@NonNull Overlay overlay) {
        if (PatchProxy.isSupport(new Object[]{overlay}, this, changeQuickRedirect, 6527948)) {
            PatchProxy.accessDispatch(new Object[]{overlay}, this, changeQuickRedirect, 6527948);
            return;
        }
        this.overlays.remove(overlay);
    }

}
