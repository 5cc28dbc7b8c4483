/*
 * Helpers for gesture trails: straight-line distance between two points, recursive trail
 * simplification, a wrapping sequence counter, and a page-view event report. Each method except
 * resetSequence first asks PatchProxy.isSupport with its own numeric id; when that is true, the
 * result of accessDispatch is used and the body is skipped. simplify calls distance for each
 * interior point and calls itself on both halves of a split trail. The static sequence field is
 * the only shared state, and nextSequence and resetSequence change it under the class lock.
 */
package com.meituan.android.common.statistics.gesture;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.android.common.statistics.entity.Priority;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class GestureTrailUtils {

    /**
     * Starts at -1 so the first nextSequence call returns 0; resetSequence sets it back to this
     * value.
     */
    public static int sequence = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Calculate the distance of two TrailPoint
     */
    public static double distance(TrailPoint position0, TrailPoint position1) {
        if (PatchProxy.isSupport(new Object[]{position0, position1}, null, changeQuickRedirect, 9490)) {
            return (double) PatchProxy.accessDispatch(new Object[]{position0, position1}, null, changeQuickRedirect, 9490);
        }
        // Example: points (3,4) and (0,0) give x=3, y=4 and sqrt(9+16)=5.
        double x = position0.x - position1.x;
        double y = position0.y - position1.y;
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Use Douglas Peucker algorithm to simplify the gesture trail
     */
    public static List<TrailPoint> simplify(List<TrailPoint> points, int precision) {
        if (PatchProxy.isSupport(new Object[]{points, precision}, null, changeQuickRedirect, 9607812)) {
            return (List<TrailPoint>) PatchProxy.accessDispatch(new Object[]{points, precision}, null, changeQuickRedirect, 9607812);
        }

        double maxDistance = 0.0;
        int index = 0;
        // end is the last index. A single-point list skips the loop and comes back with that point
        // twice; an empty list makes points.get(0) in the else branch throw.
        int end = points.size() - 1;

        for (int i = 1; i < end; i++) {
            TrailPoint point = points.get(i);
            TrailPoint first = points.get(0);
            TrailPoint last = points.get(end);

            // Heron's formula gives the triangle area s from the three side lengths, and 2*s/a is
            // its height over base first-last, the point's perpendicular distance from that chord.
            // Example: first (0,0), last (4,0), point (2,3): a=4, b=c≈3.606, p≈5.606, s=6,
            // distance=12/4=3.
            double a = distance(first, last);
            double b = distance(point, first);
            double c = distance(point, last);
            double p = (b + c + a) / 2.0;
            double s = Math.sqrt((p - b) * p * (p - c) * (p - a));
            // When first and last coincide, a and s are both 0 and this is NaN, which never passes
            // the comparison below.
            double distance = 2 * s / a;

            // Strict comparison keeps the earliest index when two points are equally far.
            if (distance > maxDistance) {
                index = i;
                maxDistance = distance;
            }
        }

        List<TrailPoint> returnPoints = new ArrayList<>();

        // If no interior point lies farther than precision from the chord, the whole run collapses
        // to its two end points.
        if (maxDistance > precision) {
            //split trail into 2 parts that share the farthest point
            List<TrailPoint> subList0 = new ArrayList<>();
            List<TrailPoint> subList1 = new ArrayList<>();

            // The farthest point at index goes into both halves, so each half starts or ends on
            // it.
            for (int j = 0; j < points.size(); j++) {
                if (j <= index) {
                    subList0.add(points.get(j));
                }
                if (j >= index) {
                    subList1.add(points.get(j));
                }
            }

            List<TrailPoint> returnSub0 = simplify(subList0, precision);
            List<TrailPoint> returnSub1 = simplify(subList1, precision);
            // the shared point is already the last one of the first part
            returnSub1.remove(0);
            returnPoints.addAll(returnSub0);
            returnPoints.addAll(returnSub1);

        } else {
            returnPoints.add(points.get(0));
            returnPoints.add(points.get(end));
        }

        return returnPoints;
    }

    /**
     * Returns the next sequence number, starting again at 0 after Integer.MAX_VALUE.
     */
    public static synchronized int nextSequence() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9558388)) {
            return (int) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9558388);
        }
        // Counts 0, 1, ... up to Integer.MAX_VALUE, then starts again at 0 instead of overflowing
        // to a negative value.
        if (sequence < Integer.MAX_VALUE) {
            sequence++;
        } else {
            sequence = 0;
        }
        return sequence;
    }

    /**
     * Resets the sequence counter.
     */
    public static synchronized void resetSequence() {
        sequence = -1;
    }

    public static void reportPageView() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15274143)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15274143);
            return;
        }
        JSONObject eventValue = new JSONObject();
        JSONObject val_lab = new JSONObject();
        try {
            // Builds {"nm": page-view value, "val_lab": {"lx_specified_gesture": ""}}. A
            // JSONException is swallowed, so a partly filled object can still be sent.
            eventValue.put("nm", EventType.PAGE_VIEW.getValue());
            val_lab.put("lx_specified_gesture", "");
            eventValue.put("val_lab", val_lab);
        } catch (JSONException ignore) {
        }
        // Without a Statistics context the event is dropped, not queued.
        if (Statistics.getContext() != null) {
            com.meituan.android.common.statistics.dispatcher.Dispatcher
                    .getInstance()
                    .dispatch(null, Priority.URGENT, null, eventValue);
        }
    }
}
