/*
 * Scales an animatable marker by feeding values interpolated between a ScaleAnimation's start and
 * end scale into the marker on each frame.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.ValueAnimator;

import com.sankuai.meituan.mapsdk.core.interfaces.AnimatableMarker;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.ScaleAnimation;

public class ScaleAnimator extends BaseAnimator {


    public ScaleAnimator(AnimatableMarker iMarker, Animation animation) {
        super(iMarker, animation);
        // Throws ClassCastException unless the animation is a ScaleAnimation.
        ScaleAnimation scaleAnimation = (ScaleAnimation) animation;
        float from = scaleAnimation.getFromScale();
        float end = scaleAnimation.getToScale();
        setObjectValues(from, end);
    }

    @Override
    public void updateMarker(ValueAnimator valueAnimator) {
        // The animated value is a Float because both endpoints were given as floats.
        iMarker.setScale((Float) valueAnimator.getAnimatedValue());
    }
}
