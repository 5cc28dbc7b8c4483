/*
 * A polygon-shaped outline that adds nothing to the base beyond its own PatchProxy redirect.
 * points is already set by super before that check, so the outline types differ only by their
 * class.
 */
package com.sankuai.meituan.mapsdk.mapcore.outline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class PolygonOutline extends OutlineBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PolygonOutline(ArrayList<ArrayList<ArrayList<Double>>> points) {
        super(points);
        if (PatchProxy.isSupport(new Object[]{points}, this, changeQuickRedirect, 8305593)) {
            PatchProxy.accessDispatch(new Object[]{points}, this, changeQuickRedirect, 8305593);
            return;
        }
    }
}
