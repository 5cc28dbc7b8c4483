/*
 * Holds what a map tile source needs: an application context, a TileMarker and a tile size, which
 * defaults to 256 by 256 when the two-argument constructor is used.
 */
package com.meituan.android.mrn.component.map.tile;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.c0;

public final class TileProvider implements c0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TileMarker tileMarker;
    public Context context;
    public int tileHeight;
    public int tileWidth;

    public TileProvider(Context context, TileMarker tileMarker) {
        // Forwards 256 for both width and height to the four-argument constructor, which does all
        // the field setup.
        this(context, tileMarker, 256, 256);
        // Because this() must come first, this patch check runs only after the other constructor
        // has already set the fields.
        Object[] objArr = {context, tileMarker};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14437366)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 14437366);
        }
    }

    public TileProvider(Context context, TileMarker tileMarker, int tileWidth, int tileHeight) {
        Object[] objArr = {context, tileMarker, Integer.valueOf(tileWidth), Integer.valueOf(tileHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10329742)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 10329742);
            return;
        }
        // Only the application context is kept, and a null context throws here; width and height
        // are stored as given, without checks.
        this.context = context.getApplicationContext();
        this.tileMarker = tileMarker;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    /**
     * Declares no methods, so any object that implements it can be passed as the marker.
     */
    public interface TileMarker {
    }
}
