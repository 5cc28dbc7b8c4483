/*
 * Scrolls an IMTMap by a point derived from an anchor view's size whenever that view's layout
 * changes. The constructor registers a layout listener on the view, and each qualifying change
 * calls onViewLayoutChanged, which calls updatePosition. updatePosition acts only when isReady
 * holds: a view and a map (set through setMap) must both be present, and offsets plus paddings
 * must fit the view. It then passes computeAnchorPoint's result to map.scrollBy.
 */
package com.sankuai.meituan.mapsdk.maps.business;

import android.graphics.Point;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;

public class ViewAnchorHelper {
    public View anchorView;
    /**
     * computeAnchorPoint adds the offsets and subtracts the paddings. isReady instead checks
     * offset plus padding against the view size.
     */
    public int offsetX = 0;
    public int offsetY = 0;
    public int paddingX = 0;
    public int paddingY = 0;
    public int anchorMode;
    public static ChangeQuickRedirect changeQuickRedirect;
    public IMTMap map;

    public ViewAnchorHelper(View anchorView, int anchorMode) {
        if (PatchProxy.isSupport(new Object[]{anchorView, anchorMode}, this, changeQuickRedirect, 10394650)) {
            PatchProxy.accessDispatch(new Object[]{anchorView, anchorMode}, this, changeQuickRedirect, 10394650);
            return;
        }
        this.anchorMode = anchorMode;
        this.anchorView = anchorView;
        // With no view, no layout listener is registered and isReady stays false, so
        // updatePosition never scrolls.
        if (this.anchorView == null) {
            return;
        }
        this.anchorView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Skips a layout whose bounds are unchanged, come from all-zero bounds, or go to
                // all-zero bounds. For example, (0,0,0,0) to (0,0,400,600) is ignored, while
                // (0,0,400,600) to (0,0,400,500) triggers an update.
                if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                    return;
                } else if (oldLeft == 0 && oldTop == 0 && oldRight == 0 && oldBottom == 0) {
                    //忽略初次初始化
                    return;
                } else if (left == 0 && top == 0 && right == 0 && bottom == 0) {
                    //忽略被清空
                    return;
                }
                onViewLayoutChanged(ViewAnchorHelper.this);
            }
        });

    }


    public Point computeAnchorPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7518106)) {
            return (Point) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7518106);
        }
        // Precondition: anchorView is non-null. updatePosition ensures this by calling isReady
        // first.
        int viewWidth = anchorView.getWidth();
        int viewHeight = anchorView.getHeight();
        int bias_x = viewWidth + offsetX - paddingX;
        int bias_y = viewHeight + offsetY - paddingY;
        // Integer division truncates. With width 400, offsetX 20 and paddingX 40, bias_x is 380
        // and x is 190; a bias of 381 also gives 190.
        int x = (bias_x / 2);
        int y = (bias_y / 2);
        return new Point(x, y);
    }

    public final boolean isReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4893209)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4893209);
        }
        if (this.anchorView == null || this.map == null) {
            return false;
        }
        int viewWidth = anchorView.getWidth();
        int viewHeight = anchorView.getHeight();
        // Width 400 with offsetX 20 and paddingX 40 passes, since 60 <= 400. A zero-size view
        // passes only when offset plus padding is zero or less.
        return (offsetX + paddingX) <= viewWidth &&
                (offsetY + paddingY) <= viewHeight;
    }

    public final void updatePosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13627346)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13627346);
            return;
        }
        if (isReady()) {
            Point point = computeAnchorPoint();
            map.scrollBy(point.x, point.y);
        }
    }

    public static void onViewLayoutChanged(ViewAnchorHelper helper) {
        helper.updatePosition();
    }

    public int getViewHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6290416)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6290416);
        }
        // Gives 0 when no anchor view is set, as getViewWidth does.
        int viewHeight = 0;
        if (anchorView != null) {
            viewHeight = anchorView.getHeight();
        }
        return viewHeight;
    }

    public int getViewWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15062203)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15062203);
        }
        int viewWidth = 0;
        if (anchorView != null) {
            viewWidth = anchorView.getWidth();
        }
        return viewWidth;
    }

    /**
     * Until a non-null map is set here, isReady returns false and layout changes cause no
     * scrolling.
     */
    public void setMap(IMTMap map) {
        this.map = map;
    }

}
