/*
 * A plain FrameLayout subclass that only records an integer flag given at construction, so whoever
 * holds the layout can tell which kind of container it is.
 */
package com.sankuai.meituan.takeoutnew.debug.floatwindow;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container that ActivityFloatManager adds over an activity's decor view to hold its float views.
 * It does not consume touches itself, so the page below stays usable.
 */
public class KitContentLayout extends FrameLayout {

    /**
     * Flag given by the creator (ActivityFloatManager passes 100 for its page container).
     */
    public final int flag;

    public KitContentLayout(Context context, int flag) {
        super(context);
        this.flag = flag;
    }
}
