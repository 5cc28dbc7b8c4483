/*
 * Turns a polyline of PointF vertices into a chain of cubic Bézier segments, one BezierPoint per
 * pair of neighbouring vertices. buildDefaultBezierPoints and buildClampedBezierPoints feed
 * buildBezierPoints, which sends three or more points to buildSmoothBezierPoints and builds a
 * single segment for exactly two. computeControlPoints supplies the outer control points at both
 * ends of the chain. countNonNull is the shared guard that rejects null lists and null vertices.
 * Every method first asks PatchProxy whether the call is redirected and, if so, returns the
 * dispatched result without running its own body.
 */
package com.sankuai.waimai.platform.widget.filterbar.view.view.bezier;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BezierUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One cubic segment: it starts at startPoint, bends toward control1 and then control2, and
     * ends at endPoint. The constructor stores the given PointF references rather than copies, so
     * segments share vertex objects with the input list.
     */
    public static class BezierPoint implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Rebuilds instances through the Parcel constructor, which reads the four points in the
         * order writeToParcel wrote them.
         */
        public static final Parcelable.Creator<BezierPoint> CREATOR = new Parcelable.Creator<BezierPoint>() {
            public BezierPoint createFromParcel(Parcel parcel) {
                return new BezierPoint(parcel);
            }

            public BezierPoint[] newArray(int i) {
                return new BezierPoint[i];
            }
        };
        public PointF startPoint;
        public PointF control1;
        public PointF control2;
        public PointF endPoint;

        public PointF getControlPoint1() {
            return this.control1;
        }

        public PointF getControlPoint2() {
            return this.control2;
        }

        public PointF getEndPoint() {
            return this.endPoint;
        }

        public PointF getStartPoint() {
            return this.startPoint;
        }

        public int describeContents() {
            return 0;
        }

        public BezierPoint(PointF pointF, PointF pointF2, PointF pointF3, PointF pointF4) {
            Object[] objArr = {pointF, pointF2, pointF3, pointF4};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13835038)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13835038);
                return;
            }
            this.startPoint = pointF;
            this.control1 = pointF2;
            this.control2 = pointF3;
            this.endPoint = pointF4;
        }

        /**
         * The write order start, control1, control2, end must match the read order in
         * BezierPoint(Parcel). Reordering either side swaps points after a round trip.
         */
        public void writeToParcel(Parcel parcel, int i) {
            Object[] objArr = {parcel, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6086253)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6086253);
                return;
            }
            parcel.writeParcelable(this.startPoint, i);
            parcel.writeParcelable(this.control1, i);
            parcel.writeParcelable(this.control2, i);
            parcel.writeParcelable(this.endPoint, i);
        }

        public BezierPoint(Parcel parcel) {
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16111819)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16111819);
                return;
            }
            this.startPoint = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
            this.control1 = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
            this.control2 = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
            this.endPoint = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
        }
    }

    /**
     * Returns the size of the list only when every element is non-null. A null list or any null
     * element gives -1, and an empty list gives 0, so callers test the result against a minimum
     * count.
     */
    public static <T> int countNonNull(List<T> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12584177)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12584177)).intValue();
        } else if (list == null) {
            return -1;
        } else {
            int i = 0;
            for (T t : list) {
                if (t != null) {
                    i++;
                } else {
                    return -1;
                }
            }
            return i;
        }
    }

    /**
     * Limits both tension factors to the range 0 to 1, then fixes the end angles at 0 and 180
     * degrees. At those angles computeControlPoints gives end controls with a y offset of about
     * zero, so the curve leaves its first point and reaches its last point almost horizontally.
     */
    public static List<BezierPoint> buildClampedBezierPoints(List<PointF> list, double d, double d2) {
        Object[] objArr = {list, new Double(d), new Double(d2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10795936)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10795936);
        }
        if (d < 0.0d) {
            d = 0.0d;
        }
        if (d > 1.0d) {
            d = 1.0d;
        }
        if (d2 < 0.0d) {
            d2 = 0.0d;
        }
        if (d2 > 1.0d) {
            d2 = 1.0d;
        }
        return buildBezierPoints(list, d, d2, 0.0d, 180.0d);
    }

    public static List<BezierPoint> buildDefaultBezierPoints(List<PointF> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3345652)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3345652);
        }
        // A tension of 0.25 puts each interior control point a quarter of the
        // neighbour-to-neighbour span away from its vertex.
        return buildClampedBezierPoints(list, 0.25d, 0.25d);
    }

    /**
     * Chooses the path by vertex count. More than two vertices get the smoothed chain, and exactly
     * two get a single segment. Zero or one vertex, or a list holding a null (count -1), yields an
     * empty list.
     */
    public static List<BezierPoint> buildBezierPoints(List<PointF> list, double d, double d2, double d3, double d4) {
        Object[] objArr = {list, new Double(d), new Double(d2), new Double(d3), new Double(d4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14130972)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14130972);
        }
        int countNonNull = countNonNull(list);
        if (countNonNull > 2) {
            return buildSmoothBezierPoints(list, d, d2, d3, d4);
        }
        if (countNonNull != 2) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        PointF pointF = new PointF();
        PointF pointF2 = new PointF();
        // For two points the list's first and last pairs are the same pair, so both control points
        // come from that single span.
        if (computeControlPoints(list, d, d2, d3, d4, pointF, pointF2)) {
            arrayList.add(new BezierPoint(list.get(0), pointF, pointF2, list.get(1)));
        }
        return arrayList;
    }

    /**
     * For n valid points this returns n-1 segments: a first segment, an interior segment for each
     * i from 1 to n-3, and a last segment. The first and last use the end controls from
     * computeControlPoints.
     */
    public static List<BezierPoint> buildSmoothBezierPoints(List<PointF> list, double d, double d2, double d3, double d4) {
        Object[] objArr = {list, new Double(d), new Double(d2), new Double(d3), new Double(d4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5718597)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5718597);
        }
        ArrayList arrayList = new ArrayList();
        if (countNonNull(list) < 3) {
            return arrayList;
        }
        PointF pointF = new PointF();
        PointF pointF2 = new PointF();
        // The return value can be ignored here because the count check above already guarantees at
        // least three points.
        computeControlPoints(list, d, d2, d3, d4, pointF, pointF2);
        PointF pointF3 = list.get(0);
        int i = 1;
        PointF pointF4 = list.get(1);
        PointF pointF5 = list.get(2);
        // Sets the incoming control of p1 along the chord from p0 to p2. For example, with
        // p0=(0,0), p1=(100,80), p2=(200,20) and d2=0.25, the control is (100-50, 80-5) = (50,75).
        PointF pointF6 = new PointF((float) (((double) pointF4.x) - (((double) (pointF5.x - pointF3.x)) * d2)), (float) (((double) pointF4.y) - (((double) (pointF5.y - pointF3.y)) * d2)));
        arrayList.add(new BezierPoint(pointF3, pointF, pointF6, pointF4));
        // size is n-2. The loop covers segments p1 to p2 up to p(n-3) to p(n-2). With n=3 the loop
        // does not run and only the first and last segments are built.
        int size = list.size() - 2;
        while (i < size) {
            PointF pointF7 = list.get(i - 1);
            PointF pointF8 = list.get(i);
            int i2 = i + 1;
            PointF pointF9 = list.get(i2);
            PointF pointF10 = list.get(i + 2);
            float f = pointF8.y;
            // At a local extremum the vertical control offset is flattened
            boolean z = (f < pointF7.y && f < pointF9.y) || (pointF8.y > pointF7.y && pointF8.y > pointF9.y);
            // z depends only on p_i, yet it zeroes the y offset of both controls in this segment.
            // With p0=(0,0), p1=(100,80), p2=(200,20), p3=(300,60) and d=d2=0.25, p1 is a peak, so
            // the controls become (150,80) and (150,20).
            PointF pointF11 = new PointF((float) (((double) pointF8.x) + (((double) (pointF9.x - pointF7.x)) * d)), (float) (((double) pointF8.y) + ((double) ((z ? 0 : 1) * (pointF9.y - pointF7.y)) * d)));
            PointF pointF12 = new PointF((float) (((double) pointF9.x) - (((double) (pointF10.x - pointF8.x)) * d2)), (float) (((double) pointF9.y) - ((double) ((z ? 0 : 1) * (pointF10.y - pointF8.y)) * d2)));
            arrayList.add(new BezierPoint(pointF8, pointF11, pointF12, pointF9));
            i = i2;
        }
        // The last segment runs from p(n-2) to p(n-1). Its outgoing control mirrors the interior
        // rule without the extremum check, and it ends with the end control computed earlier.
        PointF pointF13 = list.get(size - 1);
        PointF pointF14 = list.get(size);
        PointF pointF15 = list.get(size + 1);
        arrayList.add(new BezierPoint(pointF14, new PointF((float) (((double) pointF14.x) + (((double) (pointF15.x - pointF13.x)) * d)), (float) (((double) pointF14.y) + (((double) (pointF15.y - pointF13.y)) * d))), pointF2, pointF15));
        return arrayList;
    }

    /**
     * Writes the first segment's outgoing control into pointF and the last segment's incoming
     * control into pointF2, skipping either output when it is null. It returns false without
     * touching them when fewer than two valid points exist.
     */
    public static boolean computeControlPoints(List<PointF> list, double d, double d2, double d3, double d4, PointF pointF, PointF pointF2) {
        Object[] objArr = {list, new Double(d), new Double(d2), new Double(d3), new Double(d4), pointF, pointF2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16486820)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16486820)).booleanValue();
        }
        if (countNonNull(list) < 2) {
            return false;
        }
        // Both angles are negated and then read in degrees. The cosine scales only the x offset
        // and the sine scales only the y offset, so this is not a rotation of the offset vector.
        double d5 = -d3;
        double d6 = -d4;
        PointF pointF3 = list.get(0);
        PointF pointF4 = list.get(1);
        PointF pointF5 = list.get(list.size() - 1);
        PointF pointF6 = list.get(list.size() - 2);
        double cos = Math.cos(Math.toRadians(d5));
        double sin = Math.sin(Math.toRadians(d5));
        double cos2 = Math.cos(Math.toRadians(d6));
        double sin2 = Math.sin(Math.toRadians(d6));
        double d8 = 2.0d * d;
        // The offset is 2*d times the first span along each axis. With d=0.25, angle 0, p0=(0,0)
        // and p1=(100,50), the control is (50,0).
        double d11 = pointF3.x + cos * d8 * (pointF4.x - pointF3.x);
        double d14 = pointF3.y + d8 * sin * (pointF4.y - pointF3.y);
        if (pointF != null) {
            pointF.x = (float) d11;
            pointF.y = (float) d14;
        }
        double d16 = 2.0d * d2;
        // This extends outward from the last point along the last span. At 180 degrees the cosine
        // is -1, so the point folds back. With d2=0.25, prev=(0,0) and last=(100,50), the control
        // is about (50,50).
        double d18 = pointF5.x + cos2 * d16 * (pointF5.x - pointF6.x);
        double d21 = pointF5.y + d16 * sin2 * (pointF5.y - pointF6.y);
        if (pointF2 != null) {
            pointF2.x = (float) d18;
            pointF2.y = (float) d21;
        }
        return true;
    }
}
