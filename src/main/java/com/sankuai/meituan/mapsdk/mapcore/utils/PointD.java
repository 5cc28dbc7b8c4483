/*
 * Mutable pair of double coordinates that MercatorProjection uses for plane positions, with
 * value-based equality. equals and hashCode both work on the bit patterns of x and y through
 * Double, so they stay consistent: NaN equals NaN, while 0.0 and -0.0 differ.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PointD {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable; changing x or y after a point is used as a hash key changes its hash.
     */
    public double x;
    public double y;

    public PointD(double x, double y) {
        Object[] objArr = {Double.valueOf(x), Double.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12946742)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12946742);
            return;
        }
        this.x = x;
        this.y = y;
    }

    public boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15073901)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15073901)).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            // Comparing getClass means a subclass instance is never equal to a PointD.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            PointD pointD = (PointD) obj;
            if (Double.compare(pointD.x, this.x) != 0 || Double.compare(pointD.y, this.y) != 0) {
                return false;
            }
            return true;
        }
    }

    public int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11944573)) {
            long doubleToLongBits = Double.doubleToLongBits(this.x);
            // Folds the 64 bits of each coordinate into 32 bits as Double.hashCode does, then
            // combines them as 31 * h(x) + h(y).
            int i = (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
            long doubleToLongBits2 = Double.doubleToLongBits(this.y);
            return (i * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
        }
        return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11944573)).intValue();
    }

    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1911921)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1911921);
        }
        // For example, new PointD(1, 2) prints "Point{x=1.0, y=2.0}".
        return "Point{x=" + this.x + ", y=" + this.y + '}';
    }
}
