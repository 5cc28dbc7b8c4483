/*
 * Lays out a row of pages along one axis, centering the start page when centered is set and
 * shrinking pages away from the middle by scaleFactor. Z0 and A1 choose a start page from
 * pendingPosition or currentPosition and build the row through fillHorizontal or fillVertical. The
 * z1 and B1 scroll overrides reuse the same fills with startPos 0, so the attached views act as
 * the anchor; after that they report pages crossing the midpoint, pass -scrolled on, rescale, and
 * recycle views at the leading end. When scrolling goes idle, the scroll listener calls
 * snapToCenter, which moves the page spanning the midpoint into its slot, stores it in
 * currentPosition and reports it to onPageSelected. layoutPending carries a one-shot request from
 * A1 or Z0 to the next fill.
 */
package com.sankuai.waimai.machpro.component.swiper;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.machpro.util.MPLog;

import java.util.LinkedList;

public class MPSwiperLayoutManager extends RecyclerView.m {

    /**
     * Every method except the plain getters and setters checks this through PatchProxy.isSupport
     * first. When support is reported, the call goes to PatchProxy.accessDispatch with the
     * method's id and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host given to the constructor. The snap methods and N1 pass offsets to its z1, and the fling
     * listener passes the stepped position to its B1.
     */
    public SwiperRecyclerView recyclerView;
    /**
     * Created and registered in the constructor; it only reacts to SCROLL_STATE_IDLE.
     */
    public RecyclerView.r scrollListener;
    public RecyclerView.p flingListener;
    /**
     * Last recycler passed to Z0, kept so the idle listener can call fillLoopEdges outside a
     * layout pass; it stays null until Z0 first runs.
     */
    public RecyclerView.t recycler;

    /**
     * Any other value makes both isHorizontal and isVertical false: Z0 and snapToCenter then take
     * the vertical path, while l() and m() both return false.
     */
    public int orientation = 0; // 0: 水平, 1: 垂直
    /**
     * Page last chosen by a snap, A1 or N1. Z0 starts from it when no valid pendingPosition is
     * set, and the fling listener steps one page from it.
     */
    public int currentPosition = 0;
    /**
     * -1, the same value as RecyclerView.NO_POSITION, means nothing is pending. A1 sets it, and Z0
     * consumes it once and resets it.
     */
    public int pendingPosition = -1;

    /**
     * Also makes fillLoopEdges add neighbouring pages even when loop is false.
     */
    public boolean centered = true;  // 是否居中
    /**
     * 1 leaves pages unscaled. Every scaling step skips itself at 1, and the non-centered end
     * limits in the fills and snaps depend on it too.
     */
    public float scaleFactor = 1.f;
    /**
     * Gap between neighbouring pages, used by the fills, the loop-edge fills, the snap skip test
     * and the scale distance.
     */
    public int spacing;
    /**
     * Read only by fillLoopEdges, where it has the same effect as centered.
     */
    public boolean loop;
    public Scroller scroller;
    /**
     * Raised by A1 and Z0 and cleared by the next fillHorizontal or fillVertical, whichever runs
     * first.
     */
    public boolean layoutPending;

    public PageChangeListener pageChangeListener;

    /**
     * onPageSelected is called from the snap methods with the page they settle on. onPageSwitching
     * is called from z1 and B1 for each page whose edge passes the midpoint during that scroll
     * step.
     */
    public interface PageChangeListener {
        void onPageSelected(int position);
        void onPageSwitching(int position);
    }

    /**
     * Keeps the host, installs the idle listener, creates a Scroller with a
     * DecelerateInterpolator, and sets the fling listener that turns any fast enough fling into a
     * one-page step.
     */
    public MPSwiperLayoutManager(SwiperRecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, 14766602)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, 14766602);
            return;
        }
        this.recyclerView = recyclerView;
        scrollListener = new RecyclerView.r() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                if (i == RecyclerView.SCROLL_STATE_IDLE) {
                    // snapToCenter returns false when it issued no snap offset; only then are the
                    // edge pages filled here, using the recycler saved by Z0.
                    if (!snapToCenter()) {
                        fillLoopEdges(recycler);
                    }
                }
            }
        };
        recyclerView.l1(scrollListener);
        recyclerView.t(scrollListener);

        scroller = new Scroller(recyclerView.getContext(), new DecelerateInterpolator());

        flingListener = new RecyclerView.p() {

            @Override
            public boolean a(int velocityX, int velocityY) {
                int minFlingVelocity = recyclerView.getMinFlingVelocity();
                scroller.fling(0, 0, velocityX, velocityY,
                        Integer.MIN_VALUE, Integer.MAX_VALUE,
                        Integer.MIN_VALUE, Integer.MAX_VALUE);
                if (!(recyclerView.getLayoutManager() instanceof MPSwiperLayoutManager)) {
                    return false;
                }
                MPSwiperLayoutManager layoutManager = (MPSwiperLayoutManager) recyclerView.getLayoutManager();
                // Orientation 1 tests velocityY and orientation 0 tests velocityX. Any other
                // orientation value falls through to false.
                if (layoutManager.getOrientation() == 1 && Math.abs(velocityY) > minFlingVelocity) {
                    int earyPosition = layoutManager.getCurrentPosition();
                    if (velocityY > 0) {
                        earyPosition++;
                    } else {
                        earyPosition--;
                    }
                    recyclerView.B1(earyPosition);
                    return true;
                } else if (layoutManager.getOrientation() == 0 && Math.abs(velocityX) > minFlingVelocity) {
                    int earyPosition = layoutManager.getCurrentPosition();
                    if (velocityX > 0) {
                        earyPosition++;
                    } else {
                        earyPosition--;
                    }
                    recyclerView.B1(earyPosition);
                    return true;
                }
                return false;
            }
        };
        recyclerView.setOnFlingListener(flingListener);
    }

    @Override
    public void A1(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 14586405)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 14586405);
            return;
        }
        if (position >= 0 && position < Z()) {
            pendingPosition = position;
            currentPosition = position;
            layoutPending = true;
            w1();
        }
    }

    @Override
    public RecyclerView.n E() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3055248)) {
            return (RecyclerView.n) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, 3055248);
        }
        return new RecyclerView.n(RecyclerView.n.WRAP_CONTENT, RecyclerView.n.WRAP_CONTENT);
    }

    @Override
    public void a1(RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 5133539)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 5133539);
            return;
        }
        super.a1(state);
    }

    @Override
    public void Z0(RecyclerView.t recycler, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{recycler, state}, this, changeQuickRedirect, 14055375)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state}, this, changeQuickRedirect, 14055375);
            return;
        }
        this.recycler = recycler;
        x(recycler);

        int layoutStartPosition = currentPosition;

        if (pendingPosition != RecyclerView.NO_POSITION &&
                pendingPosition >= 0 &&
                pendingPosition < Z()) {
            layoutStartPosition = pendingPosition;
            pendingPosition = RecyclerView.NO_POSITION;
        }

        layoutPending = true;
        // 根据当前方向选择填充方法
        if (isHorizontal()) {
            fillHorizontal(p0(), layoutStartPosition, recycler);
        } else {
            fillVertical(X(), layoutStartPosition, recycler);
        }
    }

    /**
     * Adds pages for a horizontal step of dx and returns the amount that may actually be scrolled,
     * clamped at either end. With views present, dx > 0 continues after the last view and dx < 0
     * before the first; with none, it lays out forward from startPos. Scroll calls pass startPos
     * 0; layout calls pass the real start page.
     */
    public final int fillHorizontal(int dx, int startPos, RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dx), new Integer(startPos), recycler}, this, changeQuickRedirect, 5991260)) {
            return (Integer) PatchProxy
                    .accessDispatch(new Object[]{new Integer(dx), new Integer(startPos), recycler}, this, changeQuickRedirect, 5991260);
        }
        int absDx = Math.abs(dx);
        int left = 0;
        int right = 0;
        // The loop keeps adding pages until |dx| is used up by their T sizes plus gaps (count
        // drops below 0) or it runs out of positions.
        int count = absDx;
        int firstItemPos = startPos;
        if (K() > 0) {
            if (dx > 0) {
                View lastChild = J(K() - 1);
                int lastItemPos = i0(lastChild);
                // left starts from U(lastChild); the first appended page gets spacing added to it
                // because its position is above startPos.
                left = U(lastChild);
                firstItemPos = lastItemPos + 1;
                // 滑到最后一个item时悬停
                if (firstItemPos >= Z()) {
                    // Centered example: p0() 1000 and a last page 600 wide give a limit of
                    // (1000-600)/2+600 = 800. With U(lastChild) 850 and dx 100, 850-100 = 750 is
                    // below 800, so dx becomes 50.
                    int hoverOverHorizontalCornerX = 0;
                    if (centered) {
                        hoverOverHorizontalCornerX = (p0() - lastChild.getWidth()) / 2 + lastChild.getWidth();
                    } else {
                        // Not centered: the limit is p0() without scaling, or the last page's own
                        // width with scaling.
                        hoverOverHorizontalCornerX = scaleFactor == 1.f ? p0() : lastChild.getWidth();
                    }
                    if (U(lastChild) - absDx < hoverOverHorizontalCornerX) {
                        // recycleView已经最后一个item
                        dx = U(lastChild) - hoverOverHorizontalCornerX;
                    }
                    // At the last position nothing is added and fillLoopEdges is not reached; dx
                    // comes back unchanged when the limit isn't crossed.
                    return dx;
                }
                if (U(lastChild) - absDx > p0()) {
                    // lastChild滑动后仍超出屏幕右侧，无需填充新的item
                    return dx;
                }
            } else if (dx < 0) {
                View firstChild = J(0);
                right = R(firstChild);
                firstItemPos = i0(firstChild) - 1;
                // 滑到第一个item时悬停
                if (firstItemPos < 0) {
                    // Mirror clamp at position 0: the limit is (p0()-width)/2 when centered, else
                    // 0. Example: p0() 1000 and width 600 give 200; with R(firstChild) 150 and dx
                    // -100, 100+150 = 250 exceeds 200, so dx becomes -(200-150) = -50.
                    int hoverOverHorizontalCornerX = 0;
                    if (centered) {
                        hoverOverHorizontalCornerX = (p0() - firstChild.getWidth()) / 2;
                    }
                    if (absDx + R(firstChild) > hoverOverHorizontalCornerX) {
                        dx = -(hoverOverHorizontalCornerX - R(firstChild));
                    }
                    return dx;
                }
                if (absDx + R(firstChild) < 0) {
                    // firstChild滑动后仍超出屏幕左侧，无需填充新的item
                    return dx;
                }
            }
        }
        // Each pass takes the view for firstItemPos from the recycler and appends it (dx > 0) or
        // inserts it at index 0, so index order keeps matching position order, which the recycle
        // scans from either end rely on.
        while (count >= 0 && firstItemPos >= 0 && firstItemPos < Z()) {
            View child = recycler.o(firstItemPos);
            if (dx > 0) {
                // add at the end
                e(child);
            } else {
                // add at the start
                f(child, 0);
            }
            B0(child, 0, 0);

            if (dx > 0) {
                // On scroll calls startPos is 0, so every page appended after an existing view
                // gets the gap.
                if (firstItemPos > startPos) {
                    left += spacing;
                }
                // When centered, the start page and position 0 ignore the running left and sit at
                // (p0()-T)/2. For example, 1000 and 600 give left 200; later pages follow at the
                // previous end plus spacing.
                if (centered && firstItemPos == startPos) {
                    // 初始位置居中
                    left = (p0() - T(child)) / 2;
                } else if (centered && firstItemPos == 0) {
                    left = (p0() - T(child)) / 2;
                }
                right = left + T(child);
            } else {
                // Going backwards, the gap is taken off before each page in startPos..Z()-2. On
                // scroll calls that covers every page inserted before the first view, since its
                // position is at most Z()-2.
                if (firstItemPos >= startPos && firstItemPos < Z() - 1) {
                    right = right - spacing;
                }
                left = right - T(child);
            }

            // Cross-axis centering from X() and S(child).
            int top = (X() - S(child)) / 2;
            int bottom = top + S(child);
            z0(child, left, top, right, bottom);

            // 应用缩放效果
            if (scaleFactor != 1.f) {
                // Only the page spanning p0()/2 keeps full size at placement; applyHorizontalScale
                // recomputes scales during scrolls.
                if (left < p0() / 2 && right > p0() / 2) {
                    child.setScaleX(1.f);
                    child.setScaleY(1.f);
                } else {
                    child.setScaleX(scaleFactor);
                    child.setScaleY(scaleFactor);
                }
            }
            if (dx > 0) {
                left += T(child);
                firstItemPos += 1;
            } else {
                right -= T(child);
                firstItemPos -= 1;
            }
            count -= T(child);
            // firstItemPos has already moved on here, so the gap is charged for every next
            // position above 0.
            if (firstItemPos > 0) {
                count -= spacing;
            }
        }
        // Runs after every fill that reaches the loop, so a layout or scroll can add one neighbour
        // at each end when centered or loop is set.
        fillLoopEdges(recycler);
        // One-shot. After a fill that follows A1 or Z0, the page before startPos is placed ending
        // at the anchor's left minus spacing, but only when that right edge is 0 or more and that
        // page is not already attached. Scroll
        // calls pass startPos 0, so for them this only clears the flag.
        if (layoutPending) {
            layoutPending = false;
            if (centered && startPos > 0) {
                View anchorView = D(startPos);
                if (anchorView != null) {
                    int targetRight = anchorView.getLeft() - spacing;
                    // Example: anchor left 200 and spacing 20 give targetRight 180, so the earlier
                    // page ends at 180 and starts at 180 minus its T.
                    if (targetRight >= 0 && D(startPos - 1) == null) {
                        View prevChild = recycler.o(startPos - 1);
                        // Inserted at index 0 so it stays ahead of the anchor in index order.
                        f(prevChild, 0);
                        if (prevChild != null) {
                            // Layout the child
                            B0(prevChild, 0, 0);

                            int prevRight = targetRight;
                            int prevLeft = prevRight - T(prevChild);
                            int prevTop = (X() - S(prevChild)) / 2;
                            int prevBottom = prevTop + S(prevChild);

                            z0(prevChild, prevLeft, prevTop, prevRight, prevBottom);

                            // Apply scaling if enabled
                            if (scaleFactor != 1.f) {
                                prevChild.setScaleX(scaleFactor);
                                prevChild.setScaleY(scaleFactor);
                            }
                        }
                    }
                }
            }
        }
        // The possibly clamped dx; z1 uses it for the page dispatch, the value passed to E0 and
        // the scaling.
        return dx;
    }

    /**
     * Vertical twin of fillHorizontal. It follows the same steps with top and bottom, uses X()
     * along the scroll axis and p0() for cross-axis centering, and returns the clamped overScroll.
     */
    public final int fillVertical(int overScroll, int startPos, RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{new Integer(overScroll), new Integer(startPos), recycler}, this, changeQuickRedirect, 12316303)) {
            return (Integer) PatchProxy
                    .accessDispatch(new Object[]{new Integer(overScroll), new Integer(startPos), recycler}, this, changeQuickRedirect, 12316303);
        }
        int absOverScroll = Math.abs(overScroll);
        int top = 0;
        int bottom = 0;
        int count = absOverScroll;
        int firstItemPos = startPos;
        if (K() > 0) {
            if (overScroll > 0) {  // 向下滚动
                View lastChild = J(K() - 1);
                int lastItemPos = i0(lastChild);
                top = P(lastChild);
                firstItemPos = lastItemPos + 1;
                // 滑到最后一个item时悬停
                if (firstItemPos >= Z()) {
                    // Centered example: X() 800 and a last page 400 high give (800-400)/2+400 =
                    // 600. With P(lastChild) 650 and overScroll 100, 550 is below 600, so
                    // overScroll becomes 50.
                    int hoverOverVerticalCornerY = 0;
                    if (centered) {
                        hoverOverVerticalCornerY = (X() - lastChild.getHeight()) / 2 + lastChild.getHeight();
                    } else {
                        hoverOverVerticalCornerY = scaleFactor == 1.f ? X() : lastChild.getHeight();
                    }
                    if (P(lastChild) - absOverScroll < hoverOverVerticalCornerY) {
                        // recycleView已经最后一个item
                        overScroll = P(lastChild) - hoverOverVerticalCornerY;
                    }
                    return overScroll;
                }
                if (P(lastChild) - absOverScroll > X()) {
                    // lastChild滑动后仍超出屏幕底部，无需填充新的item
                    return overScroll;
                }
            } else if (overScroll < 0) { // 向上滚动
                View firstChild = J(0);
                bottom = V(firstChild);
                firstItemPos = i0(firstChild) - 1;
                // 滑到第一个item时悬停
                if (firstItemPos < 0) {
                    // Example: X() 800 and height 400 give a limit of 200. With V(firstChild) 180
                    // and overScroll -50, 50+180 = 230 exceeds 200, so overScroll becomes
                    // -(200-180) = -20.
                    int hoverOverVerticalCornerY = 0;
                    if (centered) {
                        hoverOverVerticalCornerY = (X() - firstChild.getHeight()) / 2;
                    }
                    if (absOverScroll + V(firstChild) > hoverOverVerticalCornerY) {
                        overScroll = -(hoverOverVerticalCornerY - V(firstChild));
                    }
                    return overScroll;
                }
                if (absOverScroll + V(firstChild) < 0) {
                    // firstChild滑动后仍超出屏幕顶部，无需填充新的item
                    return overScroll;
                }
            }
        }
        // Ends once |overScroll| is covered by S sizes plus gaps, or firstItemPos leaves 0..Z()-1.
        while (count >= 0 && firstItemPos >= 0 && firstItemPos < Z()) {

            View child = recycler.o(firstItemPos);
            if (overScroll > 0) {
                // add at the end
                e(child);
            } else {
                // add at the start
                f(child, 0);
            }
            B0(child, 0, 0);

            if (overScroll > 0) { // 向下滚动
                if (firstItemPos > startPos) {
                    top += spacing;
                }
                // When centered, the start page and position 0 are placed at (X()-S)/2; for
                // example, 800 and 400 give top 200.
                if (centered && firstItemPos == startPos) {
                    // 初始位置居中item
                    top = (X() - S(child)) / 2;
                } else if (centered && firstItemPos == 0) {
                    top = (X() - S(child)) / 2;
                }
                bottom = top + S(child);
            } else {
                // Backwards, the gap is taken off for pages in startPos..Z()-2, which covers every
                // page inserted during a scroll.
                if (firstItemPos >= startPos && firstItemPos < Z() - 1) {
                    bottom = bottom - spacing;
                }
                top = bottom - S(child);
            }

            int left = (p0() - T(child)) / 2;
            int right = left + T(child);
            z0(child, left, top, right, bottom);

            // Only the page spanning X()/2 keeps full size; the others start at scaleFactor.
            if (scaleFactor != 1.f) {
                int center = X() / 2;
                if (top < center && bottom > center) {
                    child.setScaleX(1.f);
                    child.setScaleY(1.f);
                } else {
                    child.setScaleX(scaleFactor);
                    child.setScaleY(scaleFactor);
                }
            }
            if (overScroll > 0) {
                top += S(child);
                firstItemPos += 1;
            } else {
                bottom -= S(child);
                firstItemPos -= 1;
            }
            count -= S(child);
            if (firstItemPos > 0) {
                count -= spacing;
            }
        }
        fillLoopEdges(recycler);
        // Same one-shot step as the horizontal fill: after A1 or Z0, the page before startPos ends
        // at the anchor's top minus spacing, when that value is 0 or more and D(startPos - 1)
        // returns null.
        if (layoutPending) {
            layoutPending = false;
            if (centered && startPos > 0) {
                View anchorView = D(startPos);
                if (anchorView != null) {
                    int targetBottom = anchorView.getTop() - spacing;
                    if (targetBottom >= 0 && D(startPos - 1) == null) {
                        View prevChild = recycler.o(startPos - 1);
                        // Index 0 keeps the earlier page ahead of the anchor in index order.
                        f(prevChild, 0);
                        if (prevChild != null) {
                            // Layout the child
                            B0(prevChild, 0, 0);

                            int prevBottom = targetBottom;
                            int prevTop = prevBottom - S(prevChild);
                            int prevLeft = (p0() - T(prevChild)) / 2;
                            int prevRight = prevLeft + T(prevChild);

                            z0(prevChild, prevLeft, prevTop, prevRight, prevBottom);

                            // Apply scaling if enabled
                            if (scaleFactor != 1.f) {
                                prevChild.setScaleX(scaleFactor);
                                prevChild.setScaleY(scaleFactor);
                            }
                        }
                    }
                }
            }
        }
        return overScroll;
    }

    /**
     * Any orientation other than 0 takes the vertical path. The result says whether a snap offset
     * was passed to the host.
     */
    public final boolean snapToCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 285152)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 285152);
        }
        if (isHorizontal()) {
            return snapHorizontally();
        } else {
            return snapVertically();
        }
    }

    /**
     * Walks the views in index order and settles on the first one that spans p0()/2. It passes the
     * offset from that view's left to its target left ((p0()-width)/2 when centered, else 0) to
     * the host's z1, then stores the view's position and reports it. If no view spans the
     * midpoint, nothing changes and false is returned.
     */
    public final boolean snapHorizontally() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4949030)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4949030);
        }
        boolean snapped = false;
        int screenCenterX = p0() / 2;
        // 找到跨过中心的子项
        View closestChild = null;

        for (int i = 0; i < K(); i++) {
            View child = J(i);
            if (child != null) {
                int targetLeft = 0;
                if (centered) {
                    targetLeft = (p0() - child.getWidth()) / 2;
                }
                // An edge exactly on the midpoint is a match, and this branch returns true even
                // when the offset is 0.
                if (child.getLeft() == screenCenterX || child.getRight() == screenCenterX) {
                    closestChild = child;
                    recyclerView.z1(child.getLeft() - targetLeft, 0);
                    snapped = true;
                    break;
                } else if (child.getLeft() >= screenCenterX && child.getLeft() - spacing >= screenCenterX
                        || child.getRight() <= screenCenterX
                        ) {
                    continue;
                }
                // 不居中且不缩放时，最后一个item与右边缘对齐
                if (!centered && scaleFactor == 1.f && i0(child) == Z() - 1) {
                    targetLeft = p0() - child.getWidth();
                }
                closestChild = child;
                // Centered example: p0() 1000, width 600 and left 260 give target 200, so 60 is
                // passed.
                int scroll = child.getLeft() - targetLeft;
                if (scroll != 0) {
                    recyclerView.z1(scroll, 0);
                    snapped = true;
                }
                break;
            }
        }

        if (closestChild != null) {
            // Set from the matched view even when no scroll was needed, so the listener hears the
            // resting page too.
            currentPosition = i0(closestChild);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentPosition);
            }
        }
        return snapped;
    }

    /**
     * Vertical twin of snapHorizontally, using tops and bottoms against X()/2 and the host's z1
     * with a vertical offset.
     */
    public final boolean snapVertically() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2171730)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2171730);
        }
        boolean snapped = false;
        int screenCenterY = X() / 2;
        // 找到跨过中心的子项
        View closestChild = null;
        for (int i = 0; i < K(); i++) {
            View child = J(i);
            if (child != null) {
                int targetTop = 0;
                if (centered) {
                    targetTop = (X() - child.getHeight()) / 2;
                }
                if (child.getTop() == screenCenterY || child.getBottom() == screenCenterY) {
                    closestChild = child;
                    recyclerView.z1(0, child.getTop() - targetTop);
                    snapped = true;
                    break;
                } else if (child.getTop() >= screenCenterY && child.getTop() - spacing >= screenCenterY
                        || child.getBottom() <= screenCenterY) {
                    continue;
                }
                // 不居中且不缩放时，最后一个item与底边缘对齐
                if (!centered && scaleFactor == 1.f && i0(child) == Z() - 1) {
                    targetTop = X() - child.getHeight();
                }
                closestChild = child;
                // Centered example: X() 800, height 400 and top 230 give target 200, so 30 is
                // passed.
                int scroll = child.getTop() - targetTop;
                if (scroll != 0) {
                    recyclerView.z1(0, scroll);
                    snapped = true;
                }
                break;
            }
        }
        if (closestChild != null) {
            currentPosition = i0(closestChild);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentPosition);
            }
        }
        return snapped;
    }

    /**
     * Adds at most one page after the last view and one before the first when centered or loop is
     * set; it does nothing without views or when orientation is neither 0 nor 1. Exceptions from
     * the edge fills are logged through MPLog.error and swallowed, so the layout pass or idle
     * callback goes on.
     */
    public final void fillLoopEdges(RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{recycler}, this, changeQuickRedirect, 14506197)) {
            PatchProxy.accessDispatch(new Object[]{recycler}, this, changeQuickRedirect, 14506197);
            return;
        }
        if (K() <= 0) {
            return;
        }
        try {
            if (isVertical()) {
                if (centered || loop) {
                    fillVerticalLoop(recycler);
                }
            } else if (isHorizontal()) {
                if (centered || loop) {
                    fillHorizontalLoop(recycler);
                }
            }
        } catch (Exception e) {
            MPLog.error(e.getMessage());
        }
    }

    /**
     * Appends position+1 after the last view when that view's left is at or before p0(), and
     * inserts position-1 at index 0 when the first view's left is at or before 0. Positions
     * outside 0..Z()-1 are skipped, so nothing wraps around. Example: last view right 1300 and
     * spacing 20 place the next page's left at 1320.
     */
    public final void fillHorizontalLoop(RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{recycler}, this, changeQuickRedirect, 12313211)) {
            PatchProxy.accessDispatch(new Object[]{recycler}, this, changeQuickRedirect, 12313211);
            return;
        }
        View lastChild = J(K() - 1);
        if (lastChild.getLeft() <= p0()) {
            int position = i0(lastChild);
            int loopPosition = (position + 1);
            if (loopPosition < Z()) {
                View nextChild = recycler.o(loopPosition);
                e(nextChild);
                B0(nextChild, 0, 0);

                int top = (X() - S(nextChild)) / 2;
                int bottom = top + S(nextChild);
                int left = lastChild.getRight() + spacing;
                int right = left + T(nextChild);

                z0(nextChild, left, top, right, bottom);
            }
        }
        // Read after the append, so it is still the first view in index order.
        View firstChild = J(0);
        if (firstChild.getLeft() <= 0) {
            int position = i0(firstChild);
            int loopPosition = (position - 1);
            if (loopPosition >= 0) {
                View prevChild = recycler.o(loopPosition);
                f(prevChild, 0);
                B0(prevChild, 0, 0);
                int top = (X() - S(prevChild)) / 2;
                int bottom = top + S(prevChild);
                int right = firstChild.getLeft() - spacing;
                int left = right - T(prevChild);
                z0(prevChild, left, top, right, bottom);
            }
        }
    }

    /**
     * Vertical twin of fillHorizontalLoop: the next page goes below the last view's bottom plus
     * spacing, and the previous page goes above the first view's top minus spacing, each centred
     * across p0().
     */
    public final void fillVerticalLoop(RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{recycler}, this, changeQuickRedirect, 2695464)) {
            PatchProxy.accessDispatch(new Object[]{recycler}, this, changeQuickRedirect, 2695464);
            return;
        }
        View lastChild = J(K() - 1);
        if (lastChild.getTop() <= X()) {
            int position = i0(lastChild);
            int loopPosition = (position + 1);
            if (loopPosition < Z()) {
                View nextChild = recycler.o(loopPosition);
                e(nextChild);
                B0(nextChild, 0, 0);
                int top = lastChild.getBottom() + spacing;
                int bottom = top + S(nextChild);
                int left = (p0() - T(nextChild)) / 2;
                int right = left + T(nextChild);
                z0(nextChild, left, top, right, bottom);
            }
        }
        View firstChild = J(0);
        if (firstChild.getTop() <= 0) {
            int position = i0(firstChild);
            int loopPosition = (position - 1);

            if (loopPosition >= 0) {
                View prevChild = recycler.o(loopPosition);
                f(prevChild, 0);
                B0(prevChild, 0, 0);
                int bottom = firstChild.getTop() - spacing;
                int top = bottom - S(prevChild);

                int left = (p0() - T(prevChild)) / 2;
                int right = left + T(prevChild);

                z0(prevChild, left, top, right, bottom);
            }
        }
    }

    /**
     * Reads edges as they are before z1 passes -scrolled to E0, and reports each page whose edge
     * will pass p0()/2 during this step. For dx > 0 that is a left edge moving from right of the
     * midpoint to left of it; for dx < 0, a right edge moving the other way. Example: midpoint
     * 500, left 520 and dx 40 give 480, so that page is reported. An edge that lands exactly on
     * the midpoint is not reported, since both tests are strict.
     */
    public final void dispatchHorizontalPageChange(int dx) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dx)}, this, changeQuickRedirect, 15475967)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dx)}, this, changeQuickRedirect, 15475967);
            return;
        }
        int screenCenterX = p0() / 2;
        for (int i = 0; i < K(); i++) {
            View child = J(i);
            if (child == null) {
                continue;
            }
            if (dx > 0) {
                if (child.getLeft() > screenCenterX && child.getLeft() - dx < screenCenterX) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSwitching(i0(child));
                    }
                }
            } else if (dx < 0) {
                if (child.getRight() < screenCenterX && child.getRight() - dx > screenCenterX) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSwitching(i0(child));
                    }
                }
            }
        }
    }

    /**
     * Sets each visible page's scale from the distance between its edge and its target slot, with
     * width plus spacing as the full distance. For dx > 0 the left edge is measured against
     * (p0()-width)/2, or 0 when not centered; for dx < 0 the right edge is measured against that
     * slot's right, or the width when not centered.
     */
    public final void applyHorizontalScale(int dx) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dx)}, this, changeQuickRedirect, 8229710)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dx)}, this, changeQuickRedirect, 8229710);
            return;
        }
        if (scaleFactor == 1.f) {
            return;
        }
        for (int i = 0; i < K(); i++) {
            View child = J(i);
            // Pages entirely outside 0..p0() keep their scale, and a zero dx changes nothing.
            if (child == null || child.getRight() < 0 || child.getLeft() > p0() || dx == 0) {
                continue;
            }
            float scale = scaleFactor;
            float maxDistance = child.getWidth() + spacing;
            if (dx > 0) {
                int targetLeft = 0;
                if (centered) {
                    targetLeft = (p0() - child.getWidth()) / 2;
                }
                float distanceFromCenter = Math.abs(child.getLeft() - targetLeft);
                // Example: scaleFactor 0.8, width 600, spacing 20, target 200 and left 355 give
                // distance 155 and percentage 155/620 = 0.25, so scale = 0.75*0.2+0.8 = 0.95.
                float percentage = distanceFromCenter / maxDistance;
                if (child.getLeft() < targetLeft) {
                    scale = 1.0f - percentage * (1.0f - scaleFactor);
                } else {
                    scale = (1.0f - percentage) * (1.0f - scaleFactor) + scaleFactor;
                }
            } else if (dx < 0) {
                int targetRight = child.getWidth();
                if (centered) {
                    targetRight = (p0() - child.getWidth()) / 2 + child.getWidth(); // screenWidth / 2 + width/2
                }
                float distanceFromCenter = Math.abs(child.getRight() - targetRight);
                float percentage = distanceFromCenter / maxDistance;
                if (child.getRight() >= targetRight) {
                    scale = 1.0f - percentage * (1.0f - scaleFactor);
                } else {
                    scale = (1.0f - percentage) * (1.0f - scaleFactor) + scaleFactor;
                }
            }
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /**
     * Vertical twin of dispatchHorizontalPageChange, testing tops for dy > 0 and bottoms for dy <
     * 0 against X()/2.
     */
    public final void dispatchVerticalPageChange(int dy) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dy)}, this, changeQuickRedirect, 3994823)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dy)}, this, changeQuickRedirect, 3994823);
            return;
        }
        int screenCenterY = X() / 2;
        for (int i = 0; i < K(); i++) {
            View child = J(i);
            if (child == null) {
                continue;
            }
            if (dy > 0) {
                if (child.getTop() > screenCenterY && child.getTop() - dy < screenCenterY) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSwitching(i0(child));
                    }
                }
            } else if (dy < 0) {
                if (child.getBottom() < screenCenterY && child.getBottom() - dy > screenCenterY) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSwitching(i0(child));
                    }
                }
            }
        }
    }

    /**
     * Vertical twin of applyHorizontalScale, using heights, tops and bottoms against X().
     */
    public final void applyVerticalScale(int dy) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dy)}, this, changeQuickRedirect, 14958980)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dy)}, this, changeQuickRedirect, 14958980);
            return;
        }
        if (scaleFactor == 1.f) {
            return;
        }
        for (int i = 0; i < K(); i++) {
            View child = J(i);
            if (child == null || child.getBottom() < 0 || child.getTop() > X() || dy == 0) {
                continue;
            }
            float scale = scaleFactor;
            float maxDistance = child.getHeight() + spacing;
            // Example: scaleFactor 0.5, height 400, spacing 0, target 200 and top 300 give
            // percentage 100/400 = 0.25, so scale = 0.75*0.5+0.5 = 0.875.
            if (dy > 0) {
                int targetTop = 0;
                if (centered) {
                    targetTop = (X() - child.getHeight()) / 2;
                }
                float distanceFromCenter = Math.abs(child.getTop() - targetTop);
                float percentage = distanceFromCenter / maxDistance;
                if (child.getTop() < targetTop) {
                    scale = 1.0f - percentage * (1.0f - scaleFactor);
                } else {
                    scale = (1.0f - percentage) * (1.0f - scaleFactor) + scaleFactor;
                }
            } else if (dy < 0) {
                int targetBottom = child.getHeight();
                if (centered) {
                    targetBottom = (X() - child.getHeight()) / 2 + child.getHeight();
                }
                float distanceFromCenter = Math.abs(child.getBottom() - targetBottom);
                float percentage = distanceFromCenter / maxDistance;

                if (child.getBottom() >= targetBottom) {
                    scale = 1.0f - percentage * (1.0f - scaleFactor);
                } else {
                    scale = (1.0f - percentage) * (1.0f - scaleFactor) + scaleFactor;
                }
            }
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /**
     * Collects views to pass to p1 with the recycler. For dx > 0 it takes views from index 0 while
     * U(child) is 0 or less; for dx < 0 it takes views from the end while R(child) exceeds p0()+1.
     * Each scan stops at the first view that fails the test. Removing only after collecting keeps
     * the index walk from shifting under it.
     */
    public final void recycleHorizontal(int dx, RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dx), recycler}, this, changeQuickRedirect, 15595935)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dx), recycler}, this, changeQuickRedirect, 15595935);
            return;
        }
        LinkedList<View> filterViewList = new LinkedList<>();
        if (dx > 0) {
            for (int i = 0; i < K(); i++) {
                View child = J(i);
                if (U(child) > 0) {
                    break;
                }
                filterViewList.add(child);
            }
        } else if (dx < 0) {
            for (int i = K() - 1; i >= 0; i--) {
                View child = J(i);
                if (R(child) <= p0()+1) {
                    break;
                }
                filterViewList.add(child);
            }
        }
        // remove item
        for (View child : filterViewList) {
            p1(child, recycler);
        }
        filterViewList.clear();
    }

    /**
     * Vertical twin of recycleHorizontal, using P(child) for dy > 0 and V(child) against X()+1 for
     * dy < 0.
     */
    public final void recycleVertical(int dy, RecyclerView.t recycler) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dy), recycler}, this, changeQuickRedirect, 7347217)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dy), recycler}, this, changeQuickRedirect, 7347217);
            return;
        }

        LinkedList<View> filterViewList = new LinkedList<>();
        if (dy > 0) {
            for (int i = 0; i < K(); i++) {
                View child = J(i);
                if (P(child) > 0) {
                    break;
                }
                filterViewList.add(child);
            }
        } else if (dy < 0) {
            for (int i = K() - 1; i >= 0; i--) {
                View child = J(i);
                if (V(child) <= X()+1) {
                    break;
                }
                filterViewList.add(child);
            }
        }
        // remove item
        for (View child : filterViewList) {
            p1(child, recycler);
        }
        filterViewList.clear();
    }

    @Override
    public boolean l() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5429670)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5429670);
        }
        return isHorizontal();
    }

    @Override
    public boolean m() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15456345)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15456345);
        }
        return isVertical();
    }

    @Override
    public int z1(int dx, RecyclerView.t recycler, RecyclerView.State state) {
        if (PatchProxy
                .isSupport(new Object[]{new Integer(dx), recycler, state}, this, changeQuickRedirect, 11833310)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(dx), recycler, state}, this, changeQuickRedirect, 11833310);
        }
        int scrolled = fillHorizontal(dx, 0, recycler);
        // 通知页面变化
        dispatchHorizontalPageChange(scrolled);
        E0(-scrolled);
        applyHorizontalScale(scrolled);
        recycleHorizontal(dx, recycler);
        return scrolled;
    }

    @Override
    public int B1(int dy, RecyclerView.t recycler, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dy), recycler, state}, this, changeQuickRedirect, 10591576)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(dy), recycler, state}, this, changeQuickRedirect, 10591576);
        }
        int scrolled = fillVertical(dy, 0, recycler);
        // 通知页面变化
        dispatchVerticalPageChange(scrolled);
        F0(-scrolled);
        applyVerticalScale(scrolled);
        // item 回收
        recycleVertical(scrolled, recycler);
        return scrolled;
    }

    @Override
    public void N1(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, state, new Integer(position)}, this, changeQuickRedirect, 7253646)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, state, new Integer(position)}, this, changeQuickRedirect, 7253646);
            return;
        }
        if (position < 0 || position >= Z()) {
            snapToCenter();
            return;
        }
        currentPosition = position;
        View child = D(position);

        if (child != null) {
            int left = 0;
            int right = 0;
            // Here right holds the target left; in the vertical branch, right holds the view's top
            // and left holds the target top.
            if (isHorizontal()) {
                left = child.getLeft();
                right = 0;
                if (centered) {
                    right = (p0() - child.getWidth()) / 2;
                }
                this.recyclerView.z1(left - right, 0);
            } else {
                right = child.getTop();
                left = 0;
                if (centered) {
                    left = (X() - child.getHeight()) / 2;
                }
                this.recyclerView.z1(0, right - left);
            }
        } else {
            snapToCenter();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getOrientation() {
        return orientation;
    }

    public final boolean isHorizontal() {
        return orientation == 0;
    }

    public final boolean isVertical() {
        return orientation == 1;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Values outside [0, 1), including 1, are ignored, so this setter cannot switch scaling back
     * off.
     */
    public void setScaleFactor(float scaleFactor) {
        if (PatchProxy.isSupport(new Object[]{new Float(scaleFactor)}, this, changeQuickRedirect, 15154917)) {
            PatchProxy.accessDispatch(new Object[]{new Float(scaleFactor)}, this, changeQuickRedirect, 15154917);
            return;
        }
        if (scaleFactor >= 0.f && scaleFactor < 1.f) {
            this.scaleFactor = scaleFactor;
        }
    }
}
