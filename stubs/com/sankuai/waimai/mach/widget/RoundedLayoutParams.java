// Stand-in for the Mach template engine (com.sankuai.waimai.mach.widget): layout params with the node's corner radii
// (eight values: x and y of each corner, clockwise from top-left).
package com.sankuai.waimai.mach.widget;

import android.view.ViewGroup;

public class RoundedLayoutParams extends ViewGroup.LayoutParams {
    private float[] borderRadii;

    public RoundedLayoutParams(int width, int height) {
        super(width, height);
    }

    public float[] getBorderRadii() {
        return borderRadii;
    }

    public boolean hasBorderRadius() {
        if (borderRadii == null) {
            return false;
        }
        for (float r : borderRadii) {
            if (r > 0) {
                return true;
            }
        }
        return false;
    }
}
