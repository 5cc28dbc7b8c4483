/*
 * FrameLayout that hosts one RecyclerView of tab cells. The three-argument constructor builds the
 * RecyclerView. bind sets its orientation and edge gravity from TabConfig and installs a new
 * TabAdapter over the given child nodes. setNewIndex moves the selection on that adapter, and
 * onDetachedFromWindow empties the adapter's view cache. setNewIndex does nothing until bind has
 * created an adapter.
 */
package com.sankuai.waimai.pouch.mach.tab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.node.LayoutNode;
import com.sankuai.waimai.mach.render.RenderEngine;

import java.util.List;

public class TabContainer extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced on each bind; null before the first one.
     */
    public TabAdapter adapter;
    public RecyclerView recyclerView;

    public final void initRecyclerView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15103378)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15103378);
            return;
        }
        this.recyclerView = new RecyclerView(context);
        // Mode 2 is View.OVER_SCROLL_NEVER, so no overscroll effect shows at the list ends.
        this.recyclerView.setOverScrollMode(2);
        // The list wraps its content (-2 is WRAP_CONTENT) and starts at gravity 80,
        // Gravity.BOTTOM, which bind may change.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 80;
        addView(this.recyclerView, layoutParams);
    }

    public void bind(TabConfig tabConfig, @NonNull List<LayoutNode> list, RenderEngine renderEngine, Mach mach) {
        Object[] objArr = {tabConfig, list, renderEngine, mach};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8622367)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8622367);
            return;
        }
        String gravity = tabConfig.getGravity();
        // i becomes the LinearLayoutManager orientation: 1 (VERTICAL) by default, or 0
        // (HORIZONTAL) for a horizontal strip.
        int i = 1;
        // In the horizontal case the whole gravity value is replaced. "start" gives 3
        // (Gravity.LEFT), and any other value, null included, gives 5 (Gravity.RIGHT), so the
        // earlier BOTTOM is dropped.
        if ("horizontal".equals(tabConfig.getDirection())) {
            if (this.recyclerView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.recyclerView.getLayoutParams();
                if (TextUtils.equals("start", gravity)) {
                    layoutParams.gravity = 3;
                } else {
                    layoutParams.gravity = 5;
                }
                this.recyclerView.setLayoutParams(layoutParams);
            }
            i = 0;
        } else if (TextUtils.equals("start", gravity) && (this.recyclerView.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.recyclerView.getLayoutParams();
            layoutParams2.gravity = 48;
            this.recyclerView.setLayoutParams(layoutParams2);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), i, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter on each bind, so views cached by the previous adapter are no longer used
        // and the selection restarts at position 0.
        this.adapter = new TabAdapter(list, renderEngine);
        this.recyclerView.setAdapter(this.adapter);
        int index = tabConfig.getIndex();
        // Index 0 needs no call, since the adapter starts there. Any index outside 1 to count-1 is
        // ignored; for example, index 3 with count 3 leaves tab 0 selected.
        if (index > 0 && index < tabConfig.getCount()) {
            this.adapter.setSelectedPosition(index);
        }
    }

    @Override
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9167978)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9167978);
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3499047)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3499047);
            return;
        }
        super.onDetachedFromWindow();
        // Empties the adapter's cache of rendered views. If the container is attached again, cells
        // bound afterwards render their nodes anew.
        TabAdapter tabAdapter = this.adapter;
        if (tabAdapter != null) {
            tabAdapter.clearCache();
        }
    }

    public void setNewIndex(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6512651)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6512651);
            return;
        }
        // No range check here, unlike bind; the value goes straight to the adapter.
        TabAdapter tabAdapter = this.adapter;
        if (tabAdapter != null) {
            tabAdapter.setSelectedPosition(i);
        }
    }

    public TabContainer(@NonNull Context context) {
        // Delegates through the two-argument constructor to the three-argument one, where the
        // RecyclerView is built.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14466586)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14466586);
        }
    }

    public TabContainer(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, -1);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1396367)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1396367);
        }
    }

    public TabContainer(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4952236)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4952236);
            return;
        }
        // Creates the RecyclerView whose layout params bind later reads and edits, so it has to
        // exist before bind runs.
        initRecyclerView(context);
    }
}
