/*
 * Groups other animations in a list that is final but mutable. getAnimations returns that same
 * list, so children are added through it.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Animations played together.
 */
public class AnimationSet extends Animation {
    public final List<Animation> animations = new ArrayList<>();

    @Override
    public AnimationType getAnimationType() {
        return AnimationType.SET;
    }

    public List<Animation> getAnimations() {
        return animations;
    }
}
