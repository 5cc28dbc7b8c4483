// Stand-in for the Mach template engine (com.sankuai.waimai.mach.component.swiper): the swiper tag; the page it shows.
package com.sankuai.waimai.mach.component.swiper;

import android.view.View;

import com.sankuai.waimai.mach.component.base.BaseComponent;

public class SwiperComponent extends BaseComponent<View> {
    private int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }
}
