// Stand-in for the Mach template engine (com.sankuai.waimai.mach): the drawables of the swiper's page dots.
package com.sankuai.waimai.mach;

public interface IndicatorDrawableProvider {
    int getNormalResId();

    int getSelectedResId();
}
