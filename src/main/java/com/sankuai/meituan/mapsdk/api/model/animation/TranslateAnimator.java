/*
 * Moves an animatable marker in a straight line from where it is to a TranslateAnimation's target.
 * A custom evaluator blends latitude and longitude, and each animation frame writes the blended
 * position back to the marker.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.sankuai.meituan.mapsdk.core.interfaces.AnimatableMarker;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.animation.TranslateAnimation;

public class TranslateAnimator extends BaseAnimator {
    public TranslateAnimator(AnimatableMarker iMarker, Animation MTMapAnimation) {
        super(iMarker, MTMapAnimation);
        // The start point is the marker's position when this animator is built, not when it starts
        // running.
        setObjectValues(iMarker.getPosition(), ((TranslateAnimation) MTMapAnimation).getTarget());
        // Latitude and longitude are blended by the custom evaluator below.
        setEvaluator(new LatLngEvaluator());
    }

    @Override
    public void updateMarker(ValueAnimator valueAnimator) {
        iMarker.setPosition((LatLng) valueAnimator.getAnimatedValue());
    }

    /**
     * Interpolates each coordinate linearly. For example, at fraction 0.5 from latitude 10 to 20,
     * it returns latitude 15.
     */
    public static class LatLngEvaluator implements TypeEvaluator<LatLng> {
        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            double latitude = startValue.latitude + (endValue.latitude - startValue.latitude) * fraction;
            double longitude = startValue.longitude + (endValue.longitude - startValue.longitude) * fraction;

            return new LatLng(latitude, longitude);
        }

        /**
         * Private, so only the enclosing TranslateAnimator can create one.
         */
        private LatLngEvaluator() {}
    }
}
