/*
 * Stacks the header at child 0 and the element's content from index 1 up, and moves them together
 * with translationY instead of relaying them out. Touch handling decides when a downward drag
 * belongs to this layout, then feeds pull distances and the release to PullRefreshLogic. That
 * logic calls back into setCurrentOffset and the state listeners, and both the header and this
 * layout are registered as listeners.
 */
package com.sankuai.waimai.reactnative.pullrefresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.x;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshCallback;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshHeaderView;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshLogic;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshTarget;

/**
 * The RN pull-to-refresh view: the header above the element's content. Pulling the content down
 * while it is scrolled to its top moves both; released past the refresh offset it holds there and
 * tells JavaScript "onRefresh" until the refreshing prop turns false.
 */
public class WMPullRefreshLayout extends FrameLayout implements PullRefreshTarget, PullRefreshCallback {
    public final PullRefreshHeaderView header;
    public final PullRefreshLogic logic;
    public final int refreshOffset;
    public final int touchSlop;
    /**
     * Current pull offset in pixels, shared by header and content and reapplied after every
     * layout.
     */
    public int offset;
    /**
     * False while a pull or a refresh holds the content.
     */
    public boolean contentTouchable = true;
    public float downY;
    public boolean dragging;

    public WMPullRefreshLayout(Context context) {
        super(context);
        header = new PullRefreshHeaderView(context);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshOffset = (int) x.g(60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        logic = new PullRefreshLogic(context, this);
        logic.addListener2(header);
        logic.addListener2(this);
    }

    /**
     * The element's content goes below the header.
     */
    public void addContent(View child, int index) {
        // index + 1 skips the header at 0, so the element's child indexes sit one past it; the new
        // child takes the current offset at once.
        addView(child, index + 1);
        child.setTranslationY(offset);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplying the offset after layout places the header correctly once its height is known,
        // since getHeight is 0 before the first layout.
        setCurrentOffset(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                // While content is not touchable every gesture is taken from its start, so the
                // content sees none of it.
                return !contentTouchable;
            case MotionEvent.ACTION_MOVE:
                // A drag is taken only when the finger has moved down more than the touch slop and
                // no content child can still scroll toward its top.
                dragging = event.getY() - downY > touchSlop && !contentCanScrollUp();
                return dragging || !contentTouchable;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement above the down point counts as 0, never a negative pull. After
                // interception on a move, downY is still the value set in onInterceptTouchEvent,
                // so the distance includes the slop crossed before.
                logic.onPull((int) Math.max(0, event.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                logic.onRelease();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public boolean contentCanScrollUp() {
        // Starts at 1 to skip the header; canScrollVertically(-1) is true while a child can still
        // scroll up.
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The refreshing prop turned false: the held content goes back up.
     */
    public void finishRefresh() {
        logic.onRefreshFinished();
    }

    @Override
    public int getCurrentOffset() {
        return offset;
    }

    @Override
    public void setCurrentOffset(int offset) {
        this.offset = offset;
        // The header sits its own height above the offset: with a 150 px header and offset 90 it
        // moves up 60 px and shows partly, while the content moves down 90 px.
        header.setTranslationY(offset - header.getHeight());
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    @Override
    public int getMaxOffset() {
        return refreshOffset * 3;
    }

    @Override
    public int getRefreshOffset() {
        return refreshOffset;
    }

    @Override
    public void setRefreshing(boolean flag) {
        contentTouchable = flag;
    }

    @Override
    public void onStateChanged(@NonNull PullRefreshTarget target, int state, int lastState) {
        if (state == 3 && getContext() instanceof ReactContext) {
            ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class)
                    .receiveEvent(getId(), "onRefresh", Arguments.createMap());
        }
    }

    @Override
    public void onScroll(@NonNull PullRefreshTarget target, int offset, int refreshOffset, int state) {
    }
}
