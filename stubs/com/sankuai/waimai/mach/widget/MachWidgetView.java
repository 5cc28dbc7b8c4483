// Stand-in for the Mach template engine (com.sankuai.waimai.mach.widget): the plain host view of a native component.
package com.sankuai.waimai.mach.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MachWidgetView extends FrameLayout {
    public MachWidgetView(Context context) {
        super(context);
    }
}
