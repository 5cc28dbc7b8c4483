/*
 * Fades a marker: the constructor takes the start and end alpha from an AlphaAnimation as this
 * animator's values, and on each frame updateMarker writes the current interpolated alpha to the
 * marker.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.interfaces.AnimatableMarker;
import com.sankuai.meituan.mapsdk.maps.model.animation.AlphaAnimation;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

public class AlphaAnimator extends BaseAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlphaAnimator(AnimatableMarker iMarker, Animation animation) {
        super(iMarker, animation);
        Object[] args = {iMarker, animation};
        ChangeQuickRedirect redirect = AlphaAnimator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5593171)) {
            PatchProxy.accessDispatch(args, this, redirect, 5593171);
            return;
        }
        // The cast requires an AlphaAnimation; AnimationFactory passes one here only for the ALPHA
        // type, and any other type throws ClassCastException.
        float fromAlpha = ((AlphaAnimation) animation).getFromAlpha();
        float toAlpha = ((AlphaAnimation) animation).getToAlpha();
        setObjectValues(fromAlpha, toAlpha);
    }

    @Override
    public void updateMarker(ValueAnimator animation) {
        Object[] args = {animation};
        ChangeQuickRedirect redirect = AlphaAnimator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10739943)) {
            PatchProxy.accessDispatch(args, this, redirect, 10739943);
            return;
        }
        // The value lies between fromAlpha and toAlpha; for example, going from 0 to 1 with a
        // linear interpolator gives 0.5 halfway through.
        iMarker.setAlpha((float) animation.getAnimatedValue());
    }
}
