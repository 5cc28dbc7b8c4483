/*
 * Animates a map Marker along a polyline so it glides between successive points and turns to face
 * each segment's direction. SmoothMoveMarker is the public front: MarkerStatus holds the route
 * (the start point, the remaining endpoints, and per-segment distances and durations), while
 * MarkerController walks that route by starting one ObjectAnimator per segment and chaining the
 * next from onAnimationEnd. setPoints builds the route the controller reads, so it comes before
 * startSmoothMove. Pause, stop and restart work by setting the controller's flags before
 * cancelling the running animator, so the chained callback knows whether to continue. Most methods
 * first offer the call to PatchProxy and skip their own body when accessDispatch takes it.
 */
package com.sankuai.meituan.mapsdk.api.utils.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.utils.MapUtils;
import com.sankuai.meituan.mapsdk.core.MapCallback;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;

import java.util.LinkedList;
import java.util.List;

/**
 * 用于移动marker, 特定的点会使 marker 在点与点之间平滑的移动, 且将符合线路前进方向的变化.
 */
public class SmoothMoveMarker {
    /**
     * Default total time in milliseconds for the whole route; it is split across segments in
     * proportion to their length.
     */
    public static final long TOTAL_DURATION = 10 * 1000;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the camera state whose rotationOffset is added to each segment's bearing before
     * the marker is rotated.
     */
    public MapCallback map;
    public MarkerController markerController;
    public MarkerStatus markerStatus;
    public MoveListener moveListener;

    /**
     * The controller shares the same MarkerStatus instance, so route changes made through
     * markerStatus are seen by the controller.
     */
    public SmoothMoveMarker(@NonNull MapCallback map, @NonNull Marker marker) {
        if (PatchProxy.isSupport(new Object[]{map, marker}, this, changeQuickRedirect, 3600833)) {
            PatchProxy.accessDispatch(new Object[]{map, marker}, this, changeQuickRedirect, 3600833);
            return;
        }
        this.map = map;
        this.markerStatus = new MarkerStatus(marker);
        this.markerController = new MarkerController(markerStatus);
    }

    /**
     * Stops first so the cancelled animator's end callback finds the controller reset and does not
     * chain another segment, then clears the route and removes the marker from the map.
     */
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9461723)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9461723);
            return;
        }
        markerController.stopAnim();
        markerStatus.reset();
    }

    public void setPoints(List<LatLng> points) {
        if (PatchProxy.isSupport(new Object[]{points}, this, changeQuickRedirect, 1750795)) {
            PatchProxy.accessDispatch(new Object[]{points}, this, changeQuickRedirect, 1750795);
            return;
        }
        // A null or empty list leaves the current route and any running animation untouched.
        if (points == null || points.isEmpty()) {
            return;
        }
        // Stopping first clears the flags and currIndex, so a later start replays the new route
        // from its first segment.
        markerController.stopAnim();
        markerStatus.setAllPoints(points);
        // Must follow setAllPoints, because allIndex is derived from the freshly computed distance
        // array.
        markerController.updateMarkerStatus();
    }

    public Marker getMarker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 554587)) {
            return (Marker) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 554587);
        }
        return this.markerStatus.mMarker;
    }

    /**
     * Only has an effect while a segment is running; otherwise it just logs a warning.
     */
    public void pauseSmoothMove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3549386)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3549386);
            return;
        }
        markerController.pauseAnim();
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Values of zero or below are ignored; a running segment keeps its old duration and only later
     * segments use the new split.
     */
    public void setTotalDuration(long duration) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(duration)}, this, changeQuickRedirect, 14439833)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(duration)}, this, changeQuickRedirect, 14439833);
            return;
        }
        markerStatus.setTotalDuration(duration);
    }

    public void setVisible(boolean visible) {
        // The boolean is boxed as a Byte of 1 or 0 for the dispatch arguments.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4354593)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4354593);
            return;
        }
        markerStatus.mMarker.setVisible(visible);
    }

    public void startSmoothMove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6620126)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6620126);
            return;
        }
        markerController.startAnim();
    }

    public void stopSmoothMove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13138398)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13138398);
            return;
        }
        markerController.stopAnim();
    }

    /**
     * Drives the route one segment at a time and listens to each segment's animator; its four
     * flags decide whether the end of one animation starts the next.
     */
    public class MarkerController extends AnimatorListenerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        public MarkerStatus mMarkerStatus;
        public ValueAnimator mValueAnimator;
        /**
         * 以相邻点线段数目计算的, 而不是点的数量
         */
        public int currIndex;

        /**
         * Index of the last segment, which is the number of points minus two; with a single point
         * it is -1, so moveNext never animates.
         */
        public int allIndex;
        /**
         * mIsStarted is cleared by stopAnim, mIsPaused is set by pauseAnim, and mIsEnding is set
         * once the last segment has been started; moveNext proceeds only when started, not paused
         * and not ending.
         */
        public boolean mIsStarted = false;
        public boolean mIsRunning = false;
        public boolean mIsEnding = false;
        public boolean mIsPaused = false;

        public MarkerController(MarkerStatus markerStatus) {
            if (PatchProxy.isSupport(new Object[]{SmoothMoveMarker.this, markerStatus}, this, changeQuickRedirect, 8067620)) {
                PatchProxy.accessDispatch(new Object[]{SmoothMoveMarker.this, markerStatus}, this, changeQuickRedirect, 8067620);
                return;
            }
            this.mMarkerStatus = markerStatus;
        }

        /**
         * Android also calls this after cancel(), which is why pauseAnim and stopAnim change the
         * flags before cancelling, so this chained moveNext does nothing.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, 11266182)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, 11266182);
                return;
            }
            mValueAnimator = null;
            moveNext();
        }

        /**
         * Reports the remaining distance before subtracting this segment's length; the subtraction
         * only happens while a listener is set.
         */
        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, 14657691)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, 14657691);
                return;
            }
            if (moveListener != null) {
                // 通知剩余的移动距离
                moveListener.move(mMarkerStatus.mRemainDistance);
                // 当前点与终了点的距离
                mMarkerStatus.mRemainDistance = mMarkerStatus.mRemainDistance - mMarkerStatus.mDistances[currIndex];
            }
        }

        /**
         * 暂停动画
         */
        public void pauseAnim() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6712481)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6712481);
                return;
            }
            // The flag is set before cancel() so that the end callback triggered by the cancel
            // does not start the next segment.
            if (mIsRunning) {
                mIsPaused = true;
                if (mValueAnimator != null) {
                    mValueAnimator.cancel();
                    mValueAnimator = null;
                }
            } else {
                LogUtils.logWarning("Smooth Marker Animation isn't Running, could not pause it");
            }
        }

        /**
         * 开始动画
         */
        public void startAnim() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12576382)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12576382);
                return;
            }
            // Covers three cases: first start, resume after pause (continuing toward the next
            // endpoint from where the marker stopped), and replay after the last segment has
            // begun, which resets the marker to the start point and runs the route again.
            if (!mIsStarted) {
                mIsStarted = true;
                moveNext();
            } else if (mIsPaused) {
                mIsPaused = false;
                moveNext();
            } else if (mIsEnding) {
                stopAnim();
                mIsStarted = true;
                moveNext();
            } else {
                LogUtils.logWarning("Smooth Marker Animation is Running");
            }
        }

        /**
         * 停止动画
         */
        public void stopAnim() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16186742)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16186742);
                return;
            }
            // Reset comes before cancel so the end callback sees mIsStarted false and does not
            // chain; resetState also puts the marker back at the start point.
            resetState();
            if (mValueAnimator != null) {
                mValueAnimator.cancel();
                mValueAnimator = null;
            }
        }

        /**
         * For points A, B, C there are two segment distances, so allIndex becomes 1.
         */
        public void updateMarkerStatus() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9994086)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9994086);
                return;
            }
            // 更新index的最大值
            allIndex = mMarkerStatus.mDistances.length - 1;
        }

        /**
         * atan2 of the latitude and longitude differences gives an angle measured counterclockwise
         * from east in the range -180 to 180 degrees; for example, a point due north gives 90 and
         * one due east gives 0. A null argument yields 0.
         */
        public final float computeBearing(LatLng from, LatLng to) {
            if (PatchProxy.isSupport(new Object[]{from, to}, this, changeQuickRedirect, 11988625)) {
                return (Float) PatchProxy.accessDispatch(new Object[]{from, to}, this, changeQuickRedirect, 11988625);
            }
            if (null != from && null != to) {
                // 三角变换反正切, 获取方向角(度)
                double radianTheta = Math.atan2(to.latitude - from.latitude, to.longitude - from.longitude);
                return (float) (radianTheta / Math.PI * 180);
            }
            return 0;
        }

        /**
         * 移动到下一个点
         */
        public final void moveNext() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15697855)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15697855);
                return;
            }
            // currIndex indexes both mAllPoints, which holds the end point of each segment after
            // the start point is removed, and mDurations, so one index selects a segment's target
            // and its time.
            if (mIsStarted && !mIsPaused && !mIsEnding && currIndex <= allIndex) {
                // 获取当前点之间的端点和运动时间
                LatLng point = mMarkerStatus.mAllPoints.get(currIndex);
                long duration = mMarkerStatus.mDurations[currIndex];
                // 开始执行动画
                animateSegment(point, duration);
                // The index advances as soon as the segment is started, so currIndex points at the
                // next segment while this one runs.
                currIndex += 1;
                mIsRunning = true;
                // With allIndex 1, the second call raises currIndex to 2, so the ending state is
                // marked when the last segment begins, not when it finishes.
                if (currIndex > allIndex) {
                    markEnding();
                }
            }
        }

        /**
         * 标记对象已经走到终点的状态isEnding, 用于检测可能变化的start启动状态
         */
        public final void markEnding() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15504986)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15504986);
                return;
            }
            // Only marks the end when a segment has actually run; the listener is told that zero
            // distance remains.
            if (mIsRunning) {
                if (null != moveListener) {
                    // 剩余距离置为 0
                    moveListener.move(0);
                }
                mIsEnding = true;
            }
        }

        /**
         * 启动 两点之间的 平滑移动动画
         */
        public final void animateSegment(LatLng nextPoint, long duration) {
            if (PatchProxy.isSupport(new Object[]{nextPoint, Long.valueOf(duration)}, this, changeQuickRedirect, 6193071)) {
                PatchProxy.accessDispatch(new Object[]{nextPoint, Long.valueOf(duration)}, this, changeQuickRedirect, 6193071);
                return;
            }
            // The marker is rotated once per segment, not during the animation.
            float iconRotation = computeBearing(mMarkerStatus.mMarker.getPosition(), nextPoint);
            float markerRotation = iconRotation + map.getCameraState().rotationOffset;
            mMarkerStatus.mMarker.setRotation(markerRotation);
            // ObjectAnimator drives the marker through its position property, starting from where
            // the marker is now, so a resumed segment begins from its paused spot.
            mValueAnimator = ObjectAnimator.ofObject(mMarkerStatus.mMarker, "position",
                    new LatLngEvaluator(),
                    mMarkerStatus.mMarker.getPosition(), nextPoint);
            mValueAnimator.setDuration(duration);
            // Registering the controller as listener is what chains segments: onAnimationEnd calls
            // moveNext.
            mValueAnimator.addListener(this);
            mValueAnimator.start();
        }

        /**
         * Also restores mRemainDistance to the full route length and moves the marker back to
         * mBeginning.
         */
        public final void resetState() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8785660)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8785660);
                return;
            }
            mIsStarted = false;
            mIsRunning = false;
            mIsEnding = false;
            mIsPaused = false;
            currIndex = 0;
            mMarkerStatus.resetPosition();
        }
    }

    /**
     * {@link LatLng} 估值器, 按比例线性插值
     */
    public static class LatLngEvaluator implements TypeEvaluator<LatLng> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private LatLngEvaluator() {
        }

        @Override
        public LatLng evaluate(float time, LatLng startValue, LatLng endValue) {
            if (PatchProxy.isSupport(new Object[]{Float.valueOf(time), startValue, endValue}, this, changeQuickRedirect, 15357591)) {
                return (LatLng) PatchProxy.accessDispatch(new Object[]{Float.valueOf(time), startValue, endValue}, this, changeQuickRedirect, 15357591);
            }
            // Latitude and longitude are interpolated independently and linearly; at fraction 0.5
            // from (0, 0) to (10, 20) the result is (5, 10).
            double curLongitude = startValue.longitude +  (endValue.longitude - startValue.longitude) * time;
            double curLatitude = startValue.latitude + (endValue.latitude - startValue.latitude) * time;
            return new LatLng(curLatitude, curLongitude);
        }
    }

    /**
     * Holds the route data shared with MarkerController; computeSegments rebuilds the per-segment
     * arrays from mAllPoints.
     */
    public class MarkerStatus {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Marker mMarker;
        /**
         * 全部线段对应的 起点和终点
         */
        public List<LatLng> mAllPoints;
        /**
         * 标记点之间每一段对应的距离 (默认当前点为起始点)
         */
        public float[] mDistances;
        /**
         * 标记点之间每一段对应的的时间 (默认当前点为起始点)
         */
        public long[] mDurations;
        /**
         * 剩余的移动距离
         */
        public float mRemainDistance;

        /**
         * Sum of all segment distances, kept so resetPosition can restore mRemainDistance and
         * durations can be split proportionally.
         */
        public float mTotalDistance;
        /**
         * 起始点位置
         */
        public LatLng mBeginning;
        /**
         * Total route time in milliseconds, default TOTAL_DURATION.
         */
        public long mTotalDuration;

        public MarkerStatus(Marker marker) {
            if (PatchProxy.isSupport(new Object[]{SmoothMoveMarker.this, marker}, this, changeQuickRedirect, 10348969)) {
                PatchProxy.accessDispatch(new Object[]{SmoothMoveMarker.this, marker}, this, changeQuickRedirect, 10348969);
                return;
            }
            this.mTotalDuration = TOTAL_DURATION;
            this.mAllPoints = new LinkedList<>();
            this.mMarker = marker;
        }

        /**
         * 根据初始化生成线段距离
         */
        public final void computeSegments() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11138830)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11138830);
                return;
            }
            // For n points there are n - 1 segments; a single point gives empty arrays, so neither
            // loop runs.
            int indexLimit = mAllPoints.size() - 1;
            mRemainDistance = mTotalDistance = 0;
            // 距离总和
            mDistances = new float[indexLimit];
            // Each iteration adds a segment length to the running total and copies that total into
            // mRemainDistance, so both end up equal.
            for (int i = 0; i < indexLimit; i++) {
                mDistances[i] = MapUtils.calculateLineDistance(mAllPoints.get(i), (mAllPoints.get(i + 1)));
                mRemainDistance = mTotalDistance += mDistances[i];
            }
            // 时间总和
            mDurations = new long[indexLimit];
            // With distances 300 and 100 and 10000 ms total, the segments get 7500 and 2500 ms;
            // the long cast truncates, so the parts can sum to slightly less than the total.
            for (int i = 0; i < mDurations.length; i++) {
                // (距离/总距离)*总时间 = 各段时间
                mDurations[i] = (long) (mTotalDuration * (mDistances[i] / mTotalDistance));
            }
            // 取出起始点, 作为marker的开始位置
            mBeginning = this.mAllPoints.remove(0);
            // 设置起始位置
            mMarker.setPosition(mBeginning);
        }

        public final void reset() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11336788)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11336788);
                return;
            }
            // Calls remove on the marker, taking it off the map, in addition to clearing the route
            // state.
            mAllPoints.clear();
            if (this.mMarker != null) {
                this.mMarker.remove();
            }
            this.mDistances = null;
            this.mDurations = null;
            this.mRemainDistance = 0;
            this.mTotalDistance = 0;
        }

        public final void resetPosition() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10519876)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10519876);
                return;
            }
            mRemainDistance = mTotalDistance;
            mMarker.setPosition(mBeginning);
        }

        /**
         * 设置全部点, 并为每一段线指定移动时间
         */
        public void setAllPoints(List<LatLng> points) {
            if (PatchProxy.isSupport(new Object[]{points}, this, changeQuickRedirect, 13179573)) {
                PatchProxy.accessDispatch(new Object[]{points}, this, changeQuickRedirect, 13179573);
                return;
            }
            // Existing state is cleared before the new points are copied into this object's own
            // list; computeSegments then removes the first point from that copy.
            mAllPoints.clear();
            this.mDistances = null;
            this.mDurations = null;
            this.mRemainDistance = 0;
            this.mTotalDistance = 0;
            this.mAllPoints.addAll(points);
            computeSegments();
        }

        /**
         * 指定总移动时间, 默认为 10s
         * @param duration  移动总时间
         */
        public void setTotalDuration(long duration) {
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(duration)}, this, changeQuickRedirect, 12813420)) {
                PatchProxy.accessDispatch(new Object[]{Long.valueOf(duration)}, this, changeQuickRedirect, 12813420);
                return;
            }
            // Once points are set the durations are recomputed with the same proportional split;
            // for example, distances 300 and 100 with 20000 ms give 15000 and 5000.
            if (duration <= 0) {
                return;
            }
            mTotalDuration = duration;
            // 尚未设置点时, 各段时间在设置点时计算
            if (mDistances == null) {
                return;
            }
            mDurations = new long[mDistances.length];
            for (int i = 0; i < mDurations.length; i++) {
                mDurations[i] = (long) (mTotalDuration * (mDistances[i] / mTotalDistance));
            }
        }
    }

    /**
     * Receives the remaining distance along the route, using the units of
     * MapUtils.calculateLineDistance, at the start of each segment, and zero when the last segment
     * begins.
     */
    public interface MoveListener {
        /**
         *  剩余的移动距离
         */
        void move(double distance);
    }
}
