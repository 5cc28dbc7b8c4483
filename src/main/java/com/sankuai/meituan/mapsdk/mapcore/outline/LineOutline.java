/*
 * A line-shaped outline that holds a three-level nested list of coordinates in the inherited
 * points field. The base constructor stores that list before the PatchProxy check runs, so a
 * redirect here cannot skip the assignment.
 */
package com.sankuai.meituan.mapsdk.mapcore.outline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class LineOutline extends OutlineBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LineOutline(ArrayList<ArrayList<ArrayList<Double>>> points) {
        super(points);
        if (PatchProxy.isSupport(new Object[]{points}, this, changeQuickRedirect, 2823120)) {
            PatchProxy.accessDispatch(new Object[]{points}, this, changeQuickRedirect, 2823120);
            return;
        }
    }
}
