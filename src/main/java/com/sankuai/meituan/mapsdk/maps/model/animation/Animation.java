/*
 * Abstract description of an overlay animation. Subclasses only name their type and add their own
 * values, while this base holds the shared timing, repetition, interpolator and listener as public
 * fields with getters. Nothing here plays anything; an animator reads these values.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * A map overlay animation: its kind, timing and listener. The animators of api.model.animation play it.
 */
public abstract class Animation {

    public enum AnimationType {
        ALPHA,
        SCALE,
        TRANSLATE,
        ROTATE,
        SET,
        EMERGE
    }

    public enum RepeatMode {
        RESTART,
        REVERSE
    }

    /**
     * Told when the animation starts, ends, is cancelled and at each frame.
     */
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel(Animator animator);

        void onAnimationUpdate(ValueAnimator animator);
    }

    /** In milliseconds. */
    public long duration;
    /**
     * EmergeAnimator passes this straight to ValueAnimator.setRepeatCount, so 0 plays once and
     * ValueAnimator.INFINITE repeats forever.
     */
    public int repeatCount;
    /** Null plays linearly. */
    public Interpolator interpolator;
    /**
     * Defaults to RESTART; EmergeAnimator treats any other value as reverse.
     */
    public RepeatMode repeatMode = RepeatMode.RESTART;
    public AnimationListener animationListener;

    public abstract AnimationType getAnimationType();

    public long getDuration() {
        return duration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public RepeatMode getRepeatMode() {
        return repeatMode;
    }

    public AnimationListener getAnimationListener() {
        return animationListener;
    }
}
