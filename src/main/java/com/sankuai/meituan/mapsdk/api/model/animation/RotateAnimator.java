/*
 * Rotates an animatable marker by feeding interpolated angles from a RotateAnimation into the
 * marker on each animation frame, around the pivot the animation defines.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.ValueAnimator;

import com.sankuai.meituan.mapsdk.core.interfaces.AnimatableMarker;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.RotateAnimation;

public class RotateAnimator extends BaseAnimator {
    public RotateAnimator(AnimatableMarker iMarker, Animation animation) {
        super(iMarker, animation);

        // The animation must be a RotateAnimation, or this cast throws ClassCastException.
        RotateAnimation rotateAnimation = (RotateAnimation) animation;
        // the angles are applied negated
        float from = 0 - rotateAnimation.getFromDegree();
        // For example, degrees 0 to 90 animate the value from 0 to -90.
        float end = 0 - rotateAnimation.getToDegree();
        setObjectValues(from, end);

    }
    @Override
    public void updateMarker(ValueAnimator valueAnimator) {
        // The pivot is re-read and applied on every frame before the angle.
        iMarker.setRotatePivot(((RotateAnimation) animation).getPivotX(), ((RotateAnimation) animation).getPivotY());
        // The cast holds because the animated values were supplied as boxed floats.
        iMarker.setRotateAngle((Float) valueAnimator.getAnimatedValue());

    }
}
