/*
 * Lets a dragging finger scroll the first child in both directions, clamped to the child's size.
 * Measuring gives the child unbounded room so it keeps its full size. onInterceptTouchEvent
 * decides when a touch becomes a drag and then takes the gesture from the child. After that,
 * onTouchEvent moves the scroll by each step of the finger and scrollTo keeps it in range. lastX,
 * lastY and dragging are shared by both touch methods.
 */
package com.sankuai.waimai.mach.assistant.playground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Scroll view that scrolls its one child both horizontally and vertically. The child is measured without limits, so
 * content larger than the view in either direction can be dragged into sight.
 */
public class HVScrollView extends FrameLayout {
    public float lastX;
    public float lastY;
    public boolean dragging;
    /**
     * Distance in pixels a finger must move from the down point on either axis before the gesture
     * counts as a drag.
     */
    public int touchSlop;

    public HVScrollView(Context context) {
        this(context, null);
    }

    public HVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // Both axes are UNSPECIFIED, so the child reports its full wanted size however small this
        // view is.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // For width, a fixed size is kept exactly and MATCH_PARENT takes this view's width
        // exactly. WRAP_CONTENT is unbounded, with that width only as a hint.
        int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentWidthMeasureSpec),
                lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        // Height is unbounded unless fixed, so MATCH_PARENT and WRAP_CONTENT both let the child be
        // as tall as it wants.
        int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The two axes are checked separately. For example, with a slop of 8, a down at
                // (100,100) and a move to (110,102) start a drag, and from then on the child's
                // gesture is taken over.
                if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // On the first move after interception, lastX and lastY still hold the down point,
                // so that move also covers the slop distance. A finger moving right gives a
                // negative step, which shifts the content right with it.
                scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            default:
                dragging = false;
                // Up, cancel and other actions end the drag, so the next down starts undecided.
                // Returning true on down keeps the later events coming here when no child takes
                // them.
                return true;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (getChildCount() == 0) {
            super.scrollTo(0, 0);
            return;
        }
        View child = getChildAt(0);
        int maxX = Math.max(0, child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
        int maxY = Math.max(0, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
        // For example, with a child 1000 px wide and a view 400 px wide with 20 px padding on each
        // side, maxX is 1000 - 360 = 640. A request for 700 becomes 640 and -5 becomes 0. scrollBy
        // calls this too, so drags are clamped the same way.
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }
}
