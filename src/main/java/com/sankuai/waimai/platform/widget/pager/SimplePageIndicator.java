/*
 * Draws a horizontal row of page dots, one inflated child view per page, with the child at
 * checkedPosition marked selected and optionally sized differently from the rest. Layout
 * attributes supply the dot sizes, the child layout and drawable, and an optional initial dot
 * count. setViewPager rebuilds the dots from the adapter's count and current item, registers a
 * DataSetObserver that rebuilds them on each adapter change, and listens for page selection to
 * move the checked dot. Moving the checked dot updates just the old and new child, while
 * setChildCount removes and recreates every child. showMode decides whether the row hides when
 * there are too few pages.
 */
package com.sankuai.waimai.platform.widget.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.PlatformResIds;
import com.sankuai.waimai.platform.PlatformStyleables;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SimplePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Robust patch hook read by the patchable methods; when PatchProxy.isSupport accepts it, a
     * method returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixel sizes below; -1 means unset, and dot sizing is applied only when the relevant sizes
     * are positive.
     */
    public int checkedHeightSize;
    /**
     * Index of the selected child, or -1 when no child is selected.
     */
    public int checkedPosition;
    public int checkedSize;
    public int childDrawable;
    public int childLayout;
    public DataSetObserver dataSetObserver;
    public LayoutInflater layoutInflater;
    public int normalSize;
    /**
     * Mode 1, the default, keeps the row visible whatever the page count.
     */
    public int showMode;
    public ViewPager viewPager;
    /**
     * Fallback layout used when childLayout fails to inflate.
     */
    public static final int defaultChildLayoutRes = PlatformResIds.wm_widget_indicator_dot;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowMode {
    }

    public SimplePageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16260858)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16260858);
            return;
        }
        this.checkedSize = -1;
        this.checkedHeightSize = -1;
        this.normalSize = -1;
        this.showMode = 1;
        this.childLayout = defaultChildLayoutRes;
        this.childDrawable = 0;
        this.checkedPosition = -1;
        this.viewPager = null;
        // Each adapter change rebuilds every dot through attachToViewPager, which also
        // re-registers this observer.
        this.dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                SimplePageIndicator.this.attachToViewPager();
            }
        };
        this.layoutInflater = LayoutInflater.from(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, PlatformStyleables.SimplePageIndicator);
        this.childLayout = obtainStyledAttributes.getResourceId(PlatformStyleables.SimplePageIndicator_childLayout, this.childLayout);
        this.childDrawable = obtainStyledAttributes.getResourceId(PlatformStyleables.SimplePageIndicator_childDrawable, this.childDrawable);
        this.checkedPosition = obtainStyledAttributes.getInteger(PlatformStyleables.SimplePageIndicator_checkedPosition, this.checkedPosition);
        this.checkedSize = obtainStyledAttributes.getDimensionPixelSize(PlatformStyleables.SimplePageIndicator_checkedSize, this.checkedSize);
        this.checkedHeightSize = obtainStyledAttributes.getDimensionPixelSize(PlatformStyleables.SimplePageIndicator_checkedHeightSize, this.checkedHeightSize);
        this.normalSize = obtainStyledAttributes.getDimensionPixelSize(PlatformStyleables.SimplePageIndicator_normalSize, this.normalSize);
        // The sizes, child layout and checked position are read first because setChildCount uses
        // them to build and size the dots; a count of zero or less builds nothing here.
        int integer = obtainStyledAttributes.getInteger(PlatformStyleables.SimplePageIndicator_childCount, -1);
        if (integer > 0) {
            setChildCount(integer, this.checkedPosition);
        }
        // Recycled only after every attribute has been read.
        obtainStyledAttributes.recycle();
        initOrientation();
    }

    public final void initOrientation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12424288)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12424288);
        } else {
            // 0 is LinearLayout.HORIZONTAL, laying the dots out in a row.
            setOrientation(0);
        }
    }

    // Wraps the position into [0, count); returns -1 for an empty count or a negative position.
    public final int normalizeCheckedPosition(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3441345)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3441345)).intValue();
        }
        if (i > 0 && i2 >= 0) {
            // Example: a count of 5 with position 7 gives 2, and position 3 stays 3; a count of 0
            // gives -1.
            return i2 >= i ? i2 % i : i2;
        }
        return -1;
    }

    public final View createChildView(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11601232)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11601232);
        }
        Drawable drawable = null;
        View view = null;
        try {
            // Inflating with this as parent but without attaching yields LinearLayout params on
            // the view; an inflation failure is swallowed so the default layout can be used
            // instead.
            view = this.layoutInflater.inflate(this.childLayout, (ViewGroup) this, false);
        } catch (Exception unused) {
        }
        if (view == null) {
            view = this.layoutInflater.inflate(defaultChildLayoutRes, (ViewGroup) this, false);
        }
        // A childDrawable of 0 means none, so the inflated layout's own background is kept.
        if (this.childDrawable > 0) {
            try {
                drawable = getResources().getDrawable(this.childDrawable);
            } catch (Exception unused2) {
            }
            if (drawable != null) {
                view.setBackground(drawable);
            }
        }
        // The selected state lets a selector background show the checked look.
        view.setSelected(z);
        return view;
    }

    public final ViewGroup.LayoutParams createChildLayoutParams(View view, boolean z) {
        Object[] objArr = {view, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9495244)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9495244);
        }
        // Returning null makes setChildCount add the view with whatever params it already has.
        if (this.checkedSize <= 0 || this.normalSize <= 0) {
            return null;
        }
        // Because the view was inflated with this LinearLayout as parent, its params are
        // LinearLayout params and the cast holds.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = z ? this.checkedSize : this.normalSize;
            int i;
            // Example: checkedSize 20, normalSize 8 and checkedHeightSize -1 give a checked dot of
            // 20 by 8 and other dots of 8 by 8.
            if (z && (i = this.checkedHeightSize) > 0) {
                layoutParams.height = i;
            } else {
                layoutParams.height = this.normalSize;
            }
            // 16 is Gravity.CENTER_VERTICAL, so dots of different heights line up on one center
            // line.
            layoutParams.gravity = 16;
            return layoutParams;
        }
        // In this path a checked dot keeps height normalSize, since checkedHeightSize is not
        // consulted.
        LinearLayout.LayoutParams generateDefaultLayoutParams = generateDefaultLayoutParams();
        generateDefaultLayoutParams.gravity = 16;
        int i2 = this.normalSize;
        generateDefaultLayoutParams.height = i2;
        generateDefaultLayoutParams.width = z ? this.checkedSize : i2;
        return generateDefaultLayoutParams;
    }

    // Show mode 2 hides the indicator without pages, mode 3 hides it with at most one page.
    public final void updateVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8409147)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8409147);
            return;
        }
        // The page count is the number of child dots, not the adapter count, so it reflects the
        // last rebuild.
        int pageCount = getPageCount();
        int i = this.showMode;
        if (i == 2) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            setVisibility(pageCount <= 0 ? 8 : 0);
        } else if (i != 3) {
            setVisibility(0);
        } else {
            setVisibility(pageCount <= 1 ? 8 : 0);
        }
    }

    public final void updateChildState(int i, boolean z) {
        Object[] objArr = {new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5654838)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5654838);
            return;
        }
        // getChildAt returns null for -1 or an out-of-range index, so an unset old position is
        // skipped.
        View childAt = getChildAt(i);
        if (childAt != null) {
            childAt.setSelected(z);
            // Width is changed only when both sizes are set and differ; setLayoutParams then
            // requests a new layout.
            if (this.checkedSize > 0 && this.normalSize > 0) {
                if (this.checkedSize != this.normalSize) {
                    ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                    if (z) {
                        layoutParams.width = this.checkedSize;
                    } else {
                        layoutParams.width = this.normalSize;
                    }
                    childAt.setLayoutParams(layoutParams);
                }
            }
            // Height follows the same rule, comparing checkedHeightSize with normalSize.
            if (this.checkedHeightSize > 0 && this.normalSize > 0) {
                if (this.checkedHeightSize != this.normalSize) {
                    ViewGroup.LayoutParams layoutParams2 = childAt.getLayoutParams();
                    if (z) {
                        layoutParams2.height = this.checkedHeightSize;
                    } else {
                        layoutParams2.height = this.normalSize;
                    }
                    childAt.setLayoutParams(layoutParams2);
                }
            }
        }
    }

    public int getPageCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16382513) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16382513)).intValue() : getChildCount();
    }

    public int getCheckedPosition() {
        return this.checkedPosition;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12946977)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12946977);
        } else {
            // Only page selection moves the dot; the scroll callbacks above do nothing, so the dot
            // jumps rather than sliding.
            setCheckedPosition(i);
        }
    }

    public void setShowMode(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5844544)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5844544);
        } else {
            // Passing true applies the new mode to visibility at once; applyShowMode with false
            // just stores it until the next updateVisibility, such as the one in setChildCount.
            applyShowMode(i, true);
        }
    }

    public void setChildCount(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3566752)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3566752);
            return;
        }
        // A negative count leaves the existing dots untouched; zero removes them all and sets
        // checkedPosition to -1.
        if (i >= 0) {
            // checkedPosition is set before the loop so each new child can be created already
            // selected or not.
            this.checkedPosition = normalizeCheckedPosition(i, i2);
            removeAllViews();
            for (int i3 = 0; i3 < i; i3++) {
                View createChildView = createChildView(i3 == this.checkedPosition);
                ViewGroup.LayoutParams createChildLayoutParams = createChildLayoutParams(createChildView, i3 == this.checkedPosition);
                if (createChildLayoutParams != null) {
                    addView(createChildView, createChildLayoutParams);
                } else {
                    addView(createChildView);
                }
            }
            // Visibility is rechecked because the page count has just changed.
            updateVisibility();
        }
    }

    public void applyShowMode(int i, boolean z) {
        Object[] objArr = {new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1075770)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1075770);
            return;
        }
        this.showMode = i;
        if (z) {
            updateVisibility();
        }
    }

    public void setCheckedPosition(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3322837)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3322837);
            return;
        }
        // Positions wrap against the current dot count, so with 3 dots a position of 4 selects dot
        // 1.
        int normalizeCheckedPosition = normalizeCheckedPosition(getPageCount(), i);
        int i2;
        // Returns without change when there are no dots, the position is negative or it is already
        // checked.
        if (normalizeCheckedPosition == -1 || normalizeCheckedPosition == (i2 = this.checkedPosition)) {
            return;
        }
        updateChildState(i2, false);
        updateChildState(normalizeCheckedPosition, true);
        this.checkedPosition = normalizeCheckedPosition;
    }

    public final ViewPager.OnPageChangeListener attachToViewPager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7305395)) {
            return (ViewPager.OnPageChangeListener) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7305395);
        }
        ViewPager viewPager = this.viewPager;
        // With no pager or no adapter nothing changes and null is returned, so setViewPager(null)
        // leaves the current dots in place.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return null;
        }
        PagerAdapter adapter = this.viewPager.getAdapter();
        // Rebuilds every dot from the adapter and marks the pager's current item.
        setChildCount(adapter.getCount(), this.viewPager.getCurrentItem());
        try {
            // Registering the same observer again makes the adapter throw IllegalStateException,
            // which happens when onChanged calls back here, so the exception is ignored.
            adapter.registerDataSetObserver(this.dataSetObserver);
        } catch (IllegalStateException unused) {
        }
        // Removing before adding keeps a single listener registration across repeated attach
        // calls.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        return this;
    }

    /**
     * Binds the dots to pager: one dot per page, following its current page.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        attachToViewPager();
    }
}
