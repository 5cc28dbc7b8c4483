/*
 * Base for the marker animators. It is a ValueAnimator set up from an Animation description:
 * duration, repeat count, interpolator and repeat mode are copied, and lifecycle events and frames
 * are passed on to the description's listener. Subclasses supply the animated values and implement
 * updateMarker, which the update listener calls on every frame before it notifies the listener.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimatableMarker;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

public abstract class BaseAnimator extends ValueAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The marker that each frame is applied to; AnimationFactory supplies it by casting the
     * callback.
     */
    public AnimatableMarker iMarker;
    public Animation animation;

    public BaseAnimator(AnimatableMarker iMarker, Animation animation) {
        Object[] args = {iMarker, animation};
        ChangeQuickRedirect redirect = BaseAnimator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2571782)) {
            PatchProxy.accessDispatch(args, this, redirect, 2571782);
            return;
        }
        final Animation animation1 = animation;
        this.iMarker = iMarker;
        this.animation = animation;
        setDuration(animation.getDuration());
        setRepeatCount(animation.getRepeatCount());
        setInterpolator(animation.getInterpolator());

        // Only RESTART maps to RESTART; any other mode, null included, becomes REVERSE.
        this.setRepeatMode(animation.getRepeatMode() == Animation.RepeatMode.RESTART ? ObjectAnimator.RESTART : ObjectAnimator.REVERSE);

        // The listener is looked up when each event fires, so one attached to the Animation after
        // construction still gets events, and a null listener is skipped.
        this.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation1.getAnimationListener() != null) animation1.getAnimationListener().onAnimationEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (animation1.getAnimationListener() != null) animation1.getAnimationListener().onAnimationStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animation1.getAnimationListener() != null) animation1.getAnimationListener().onAnimationCancel(animation);
            }
        });

        this.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // The marker is updated before the listener hears of the frame, so a listener that
                // reads the marker sees the new value.
                updateMarker(animation);

                if (animation1.getAnimationListener() != null) {
                    animation1.getAnimationListener().onAnimationUpdate(animation);
                }
            }

        });
    }

    public abstract void updateMarker(ValueAnimator animation);

    @Override
    public void start() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BaseAnimator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15680390)) {
            PatchProxy.accessDispatch(args, this, redirect, 15680390);
            return;
        }
        super.start();
    }

    @Override
    public void cancel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BaseAnimator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14086898)) {
            PatchProxy.accessDispatch(args, this, redirect, 14086898);
            return;
        }
        // Does nothing unless the animator is running. After a cancel, every update listener is
        // removed, including the one that calls updateMarker, so starting this animator again
        // would not move the marker.
        if (isRunning()) {
            super.cancel();
            super.removeAllUpdateListeners();
        }
    }

}
