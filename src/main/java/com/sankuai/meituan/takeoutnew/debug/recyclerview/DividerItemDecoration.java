/*
 * Draws a Drawable as a divider between RecyclerView items: below each item for a vertical list,
 * or at the right of each item for a horizontal one. getItemOffsets reserves the divider's
 * intrinsic size on that side of every item, and onDraw paints into that space using the same
 * orientation and drawable. Nothing is reserved or drawn until setDivider supplies a drawable. The
 * shared bounds rect is refilled for each child rather than allocated per draw.
 */
package com.sankuai.meituan.takeoutnew.debug.recyclerview;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Drawable divider;

    /**
     * Holds only LinearLayoutManager.HORIZONTAL or VERTICAL, as setOrientation enforces.
     */
    public int orientation;

    /**
     * 默认：false 隐藏第一个divider
     */
    public boolean showHeaderDivider;

    /**
     * 默认：true 显示最后一个divider
     */
    public boolean showFooterDivider;

    /**
     * Scratch rect refilled with each child's decorated bounds, margins included, while drawing.
     */
    public Rect bounds;

    public DividerItemDecoration(int orientation) {
        if (PatchProxy.isSupport(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, 13458734)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, 13458734);
        } else {
            bounds = new Rect();
            showFooterDivider = true;
            // Because this goes through setOrientation, an invalid value throws
            // IllegalArgumentException from the constructor as well.
            setOrientation(orientation);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 6569940)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 6569940);
        } else if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            // A vertical list gets bottom space equal to the intrinsic height, a horizontal one
            // right space equal to the intrinsic width; a drawable without intrinsic size, such as
            // a plain ColorDrawable, reports -1 here.
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }

    /**
     * 绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{c, parent, state}, this, changeQuickRedirect, 4603313)) {
            PatchProxy.accessDispatch(new Object[]{c, parent, state}, this, changeQuickRedirect, 4603313);
            return;
        } else if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        // The orientation is the list's own, so a vertical list gets horizontal lines between rows
        // and a horizontal list gets vertical lines between columns.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    @TargetApi(21)
    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        if (PatchProxy.isSupport(new Object[]{canvas, parent}, this, changeQuickRedirect, 10230729)) {
            PatchProxy.accessDispatch(new Object[]{canvas, parent}, this, changeQuickRedirect, 10230729);
            return;
        }
        canvas.save();
        final int top;
        final int bottom;
        // With clipToPadding on, the line spans only the padded area and the canvas is clipped to
        // it; otherwise it spans the full height. Height 500 with paddings 10 and 20 gives top 10
        // and bottom 480.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // The right edge follows the child's decorated right edge plus its rounded
            // translation, so the line moves with item animations; right 200 and translationX -0.6
            // give 199, and width 4 gives left 195.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (PatchProxy.isSupport(new Object[]{canvas, parent}, this, changeQuickRedirect, 14584677)) {
            PatchProxy.accessDispatch(new Object[]{canvas, parent}, this, changeQuickRedirect, 14584677);
            return;
        }
        canvas.save();
        final int left;
        final int right;

        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int top;
            int bottom;
            // The optional header line sits at the canvas top, from 0 to the divider height;
            // getItemOffsets reserves no room for it.
            if (i == 0 && showHeaderDivider) {
                top = 0;
                bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            // Every attached child but the last gets a line, and the last one only when
            // showFooterDivider is set; the last attached child need not be the last adapter item.
            if (i != childCount - 1 || showFooterDivider) {
                // Decorated bottom 100, translationY 3.4 and divider height 2 give bottom 103 and
                // top 101, inside the band getItemOffsets reserved.
                bottom = bounds.bottom + Math.round(child.getTranslationY());
                top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    public void setOrientation(int orientation) {
        if (PatchProxy.isSupport(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, 13172537)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, 13172537);
            return;
        }

        // HORIZONTAL is 0 and VERTICAL is 1; any other value is rejected before the field changes.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    public void setDivider(@NonNull Drawable drawable) {
        // This only stores the drawable and does not invalidate the RecyclerView, so the new
        // divider shows on the next layout or redraw.
        this.divider = drawable;
    }
}
