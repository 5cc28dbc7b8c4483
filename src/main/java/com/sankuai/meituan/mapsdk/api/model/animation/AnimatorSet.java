/*
 * Plays several animations on one marker at the same time. The constructor asks AnimationFactory
 * for one animator per child of the AnimationSet, groups them in a platform AnimatorSet with the
 * set's duration, and passes that group's start, end and cancel events to the set's own listener.
 * start and cancel drive the inner group instead of this ValueAnimator, so the listeners
 * BaseAnimator attached to this object are not triggered by them. The children update the marker
 * and report their own frames.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimatableMarker;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

public class AnimatorSet extends BaseAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in the constructor; it stays null if the constructor takes the PatchProxy path.
     */
    public android.animation.AnimatorSet animatorSet;

    public AnimatorSet(AnimatableMarker iMarker, Animation animation) {
        super(iMarker, animation);
        Object[] args = {iMarker, animation};
        ChangeQuickRedirect redirect = AnimatorSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14108760)) {
            PatchProxy.accessDispatch(args, this, redirect, 14108760);
            return;
        }
        final Animation animation1 = animation;
        List<Animation> list = ((AnimationSet) animation1).getAnimations();
        List<Animator> animators = new ArrayList<Animator>();
        for (Animation animation2 : list) {
            Animator animator = AnimationFactory.getAnimation(iMarker, animation2);
            animators.add(animator);
        }
        animatorSet = new android.animation.AnimatorSet();
        // When started, the platform set applies this duration to every child and replaces their
        // own durations; for example, a 500 ms set runs a 300 ms alpha child over 500 ms.
        animatorSet.setDuration(animation1.getDuration());
        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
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
    }

    /**
     * Nothing happens per frame here, because each child animator updates the marker itself.
     */
    @Override
    public void updateMarker(ValueAnimator animation) {

    }

    @Override
    public void start() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AnimatorSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2334781)) {
            PatchProxy.accessDispatch(args, this, redirect, 2334781);
            return;
        }
        // Starts the inner group, not this ValueAnimator.
        animatorSet.start();
    }

    @Override
    public void cancel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AnimatorSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9246585)) {
            PatchProxy.accessDispatch(args, this, redirect, 9246585);
            return;
        }
        // Cancels the inner group, which also cancels its children.
        animatorSet.cancel();
    }
}
