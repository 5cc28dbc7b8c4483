/*
 * The shared base for the outline types, which keeps the caller's nested coordinate list by
 * reference in the public points field. When PatchProxy redirects this constructor, the assignment
 * is skipped and points stays null.
 */
package com.sankuai.meituan.mapsdk.mapcore.outline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public abstract class OutlineBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<ArrayList<ArrayList<Double>>> points;

    public OutlineBase(ArrayList<ArrayList<ArrayList<Double>>> points) {
        if (PatchProxy.isSupport(new Object[]{points}, this, changeQuickRedirect, 9546826)) {
            PatchProxy.accessDispatch(new Object[]{points}, this, changeQuickRedirect, 9546826);
            return;
        }
        this.points = points;
    }
}
