// Stand-in for the Mach template engine (com.sankuai.waimai.mach.component.scroller): the scroller tag; the indexes
// of the children currently on screen.
package com.sankuai.waimai.mach.component.scroller;

import android.view.View;

import com.sankuai.waimai.mach.component.base.BaseComponent;

import java.util.ArrayList;
import java.util.List;

public class ScrollerComponent extends BaseComponent<View> {
    private final List<Integer> visibleIndexes = new ArrayList<>();

    public List<Integer> getVisibleIndexes() {
        return visibleIndexes;
    }
}
