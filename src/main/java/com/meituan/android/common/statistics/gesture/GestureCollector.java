/*
 * Single shared collector that builds gesture records from raw touch events. handleTouchEvent runs
 * under the instance lock and needs events in order: DOWN clears the points and stamps the start
 * time, MOVE appends, and UP or CANCEL appends a final point and calls finishGesture.
 * finishGesture turns the points into a record, simplifying the trail with GestureTrailUtils. It
 * tags the record with the current page and session, hands it to GestureCache and resets for the
 * next gesture.
 */
package com.meituan.android.common.statistics.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.gesture.data.GestureCache;
import com.meituan.android.common.statistics.gesture.data.GestureRecord;
import com.meituan.android.common.statistics.pageinfo.PageInfo;
import com.meituan.android.common.statistics.pageinfo.PageManager;
import com.meituan.android.common.statistics.session.IdUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the touches of one gesture (down, moves, up) into a GestureRecord: its simplified trail,
 * start and end points and times, and the page it happened on. Records go to GestureCache.
 */
public final class GestureCollector {
    // points closer than this (px) to the simplified line are dropped
    private static final int PRECISION = 10;
    private static final GestureCollector INSTANCE = new GestureCollector();

    /**
     * Raw points of the gesture in progress; empty between gestures, which is how MOVE and UP
     * detect that no DOWN was seen.
     */
    private final List<TrailPoint> points = new ArrayList<>();
    private long startTime;
    /**
     * End time of the previous finished gesture, 0 until one has finished; used for timeGap.
     */
    private long lastGestureEnd;

    private GestureCollector() {
    }

    public static GestureCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void handleTouchEvent(Context context, MotionEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                points.clear();
                startTime = System.currentTimeMillis();
                points.add(new TrailPoint(event.getRawX(), event.getRawY()));
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with no preceding DOWN are ignored, so a gesture always starts at its DOWN
                // point.
                if (!points.isEmpty()) {
                    points.add(new TrailPoint(event.getRawX(), event.getRawY()));
                }
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL finishes the gesture like UP, so an interrupted gesture is still recorded.
            case MotionEvent.ACTION_CANCEL:
                if (!points.isEmpty()) {
                    points.add(new TrailPoint(event.getRawX(), event.getRawY()));
                    finishGesture();
                }
                break;
            default:
                break;
        }
    }

    private void finishGesture() {
        long endTime = System.currentTimeMillis();
        // Trails of one or two points are kept whole; longer ones are simplified on a copy, so
        // points still holds the raw start and end used next.
        List<TrailPoint> trail = points.size() > 2 ? GestureTrailUtils.simplify(new ArrayList<>(points), PRECISION)
                : new ArrayList<>(points);
        TrailPoint start = points.get(0);
        TrailPoint end = points.get(points.size() - 1);
        GestureRecord record = new GestureRecord();
        record.seq = GestureTrailUtils.nextSequence();
        record.startTime = startTime;
        record.endTime = endTime;
        record.timeInterval = endTime - startTime;
        // The first gesture gets 0; otherwise the pause since the last gesture, e.g. last end at
        // 1000 and this start at 1500 gives 500.
        record.timeGap = lastGestureEnd == 0 ? 0 : startTime - lastGestureEnd;
        record.timestamp = endTime;
        try {
            record.startXy = point(start);
            record.endXy = point(end);
            // Displacement from start to end, e.g. start (100,200) and end (160,150) give x 60, y
            // -50.
            record.xyGap = new JSONObject().put("x", end.x - start.x).put("y", end.y - start.y);
            JSONArray array = new JSONArray();
            for (TrailPoint p : trail) {
                array.put(point(p));
            }
            record.trail = array;
        } catch (Exception ignored) {
        }
        PageInfo page = PageManager.getInstance().getCurrentPageInfo();
        // With no current page, the cid is recorded as an empty string rather than null.
        record.pvCid = page == null ? "" : page.getPageName();
        record.pvSession = IdUtils.getMsid(Statistics.getContext());
        GestureCache.getInstance().add(record);
        // Recorded only after caching, so the next gesture's timeGap is measured from this
        // gesture's end.
        lastGestureEnd = endTime;
        points.clear();
    }

    private static JSONObject point(TrailPoint p) throws Exception {
        return new JSONObject().put("x", p.x).put("y", p.y);
    }
}
