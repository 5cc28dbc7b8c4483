/*
 * Copies the line's points once and precomputes running lengths. On each frame of a 0-to-1 value
 * animation, it replaces the overlay's points with the leading part of that copy, cut at the
 * animated fraction of the total length. Timing, repetition and interpolator come from the
 * EmergeAnimation, whose listener is told of start, end, cancel and every frame.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.sankuai.meituan.mapsdk.maps.interfaces.PathOverlay;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.EmergeAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays an EmergeAnimation on a line: the line's points are taken when the animator is made, and each frame shows
 * the part of the line from its first point up to the animated fraction of its length.
 */
public class EmergeAnimator extends ValueAnimator {
    public PathOverlay pathOverlay;
    public EmergeAnimation animation;
    /**
     * Snapshot taken in the constructor; frames read this copy and never the overlay, because
     * every frame overwrites the overlay's points with a shortened list.
     */
    public List<LatLng> points;
    /** cumulative[i] is the length of the line up to point i (in degrees, as a planar measure). */
    public double[] cumulative;

    public EmergeAnimator(PathOverlay pathOverlay, EmergeAnimation animation) {
        final Animation animation1 = animation;
        this.pathOverlay = pathOverlay;
        this.animation = animation;
        List<LatLng> current = pathOverlay.getPoints();
        // A null list becomes empty, so the size checks below still work and pointsUpTo returns an
        // empty list.
        this.points = current == null ? Collections.<LatLng>emptyList() : new ArrayList<>(current);
        this.cumulative = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            // Each entry adds the straight-line distance in degree space to the previous total,
            // and cumulative[0] stays 0. Example: (0,0),(0,3),(4,3) gives [0,3,8].
            cumulative[i] = cumulative[i - 1] + Math.hypot(b.latitude - a.latitude, b.longitude - a.longitude);
        }
        // The animated value runs from 0 to 1 and is read as the fraction of the length to show.
        setFloatValues(0f, 1f);
        setDuration(animation.getDuration());
        setRepeatCount(animation.getRepeatCount());
        setInterpolator(animation.getInterpolator());
        // Any repeat mode other than RESTART plays backward on repeats, so the line shrinks again.
        setRepeatMode(animation.getRepeatMode() == Animation.RepeatMode.RESTART ? ObjectAnimator.RESTART : ObjectAnimator.REVERSE);
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (animation1.getAnimationListener() != null) animation1.getAnimationListener().onAnimationEnd();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                if (animation1.getAnimationListener() != null) animation1.getAnimationListener().onAnimationStart();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (animation1.getAnimationListener() != null) animation1.getAnimationListener().onAnimationCancel(animator);
            }
        });
        // The line is cut before the user's listener runs, so its callback sees the overlay
        // already set for this frame.
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                EmergeAnimator.this.pathOverlay.setPoints(pointsUpTo((Float) valueAnimator.getAnimatedValue()));
                if (animation1.getAnimationListener() != null) {
                    animation1.getAnimationListener().onAnimationUpdate(valueAnimator);
                }
            }
        });
    }

    /**
     * The start of the line up to the given fraction of its length; the last point is placed on the segment where
     * that length is reached. Lines of fewer than two points are returned whole.
     */
    public List<LatLng> pointsUpTo(float fraction) {
        int n = points.size();
        // At or past the end, and for lines that cannot be cut, a fresh copy of the whole snapshot
        // is returned, so the overlay never shares the snapshot list.
        if (n < 2 || fraction >= 1f) {
            return new ArrayList<>(points);
        }
        // Negative fractions clamp to 0. Example: lengths [0,3,8] at fraction 0.5 give a target of
        // 4.
        double target = cumulative[n - 1] * Math.max(0f, fraction);
        List<LatLng> part = new ArrayList<>();
        part.add(points.get(0));
        for (int i = 1; i < n; i++) {
            // Points reached before the target are kept whole; a point exactly at the target falls
            // through and is added once by interpolation with t = 1.
            if (cumulative[i] < target) {
                part.add(points.get(i));
                continue;
            }
            double segment = cumulative[i] - cumulative[i - 1];
            // A zero-length segment would divide by zero, so t is 0 there. At fraction 0 the first
            // segment gives t = 0, so the list holds the first point twice.
            double t = segment <= 0 ? 0 : (target - cumulative[i - 1]) / segment;
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            // Linear interpolation in degree space. Continuing the example: segment 3 to 8, t =
            // (4-3)/5 = 0.2, giving (0.8,3), so the result is (0,0),(0,3),(0.8,3).
            part.add(new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t));
            break;
        }
        return part;
    }
}
