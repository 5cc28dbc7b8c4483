/*
 * A StatisticRecyclerView whose measured height is capped by maxHeight. onMeasure swaps the
 * parent's height spec for an AT_MOST spec of maxHeight, and width passes through unchanged.
 * setMaxHeight changes the cap and requests a new layout.
 */
package com.sankuai.waimai.platform.restaurant.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.StatisticRecyclerView;

public class MaxHeightStatisticRecyclerView extends StatisticRecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cap given to onMeasure; set it through setMaxHeight, since assigning the field alone does
     * not re-measure.
     */
    public int maxHeight;

    public MaxHeightStatisticRecyclerView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7319484)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7319484);
        } else {
            // no limit until setMaxHeight is called
            this.maxHeight = 536870911;
        }
    }

    public MaxHeightStatisticRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7322582)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7322582);
        } else {
            // Same default as the one-argument constructor.
            this.maxHeight = 536870911;
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12849119)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12849119);
        } else {
            // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, so the height may be anything up to
            // maxHeight, and the incoming spec i2 is dropped. Example: after setMaxHeight(600),
            // rows needing 900px still measure at most 600px.
            super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE));
        }
    }

    public void setMaxHeight(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16561923)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16561923);
        } else if (i != this.maxHeight) {
            this.maxHeight = i;
            requestLayout();
        }
    }
}
