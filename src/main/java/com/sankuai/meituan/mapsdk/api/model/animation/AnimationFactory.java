/*
 * Turns an Animation description into the matching animator by switching on its type. The marker
 * types cast the callback to AnimatableMarker, while EMERGE casts it to PathOverlay and the
 * animation to EmergeAnimation. AnimatorSet calls back into this method for each child, so nested
 * sets are built recursively.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimationCallback;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimatableMarker;
import com.sankuai.meituan.mapsdk.maps.interfaces.PathOverlay;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.EmergeAnimation;

public class AnimationFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Animator getAnimation(AnimationCallback callback, Animation animation) {
        Object[] args = {callback, animation};
        ChangeQuickRedirect redirect = AnimationFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4549345)) {
            return (Animator) PatchProxy.accessDispatch(args, null, redirect, 4549345);
        }
        Animator animator;
        // A callback of the wrong kind for the type fails here with ClassCastException, and a null
        // animation throws NullPointerException.
        switch (animation.getAnimationType()) {
            case ALPHA :
                animator = new AlphaAnimator((AnimatableMarker)callback, animation);
                break;
            case SCALE :
                animator = new ScaleAnimator((AnimatableMarker)callback, animation);
                break;
            case TRANSLATE :
                animator = new TranslateAnimator((AnimatableMarker)callback, animation);
                break;
            case ROTATE :
                animator = new RotateAnimator((AnimatableMarker)callback, animation);
                break;
            case SET :
                animator = new AnimatorSet((AnimatableMarker)callback, animation);
                break;
            case EMERGE :
                animator = new EmergeAnimator((PathOverlay)callback, (EmergeAnimation)animation);
                break;
            // A type without a case yields null, which callers must handle.
            default :
                animator = null;
        }
        return animator;
    }
}
