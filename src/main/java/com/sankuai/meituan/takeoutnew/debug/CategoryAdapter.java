/*
 * Drives a two-level debug list in which each outer RecyclerView row shows a category title above
 * a nested RecyclerView of that category's kits. onCreateViewHolder inflates the row, gives the
 * nested list a four-column grid with even spacing, and attaches one KitAdapter to it.
 * onBindViewHolder writes the category name and passes the category's kitBeanList to that
 * KitAdapter. setCategoryBeans swaps the data and refreshes everything, and getItemCount reports
 * zero until a list is set. Each adapter method except the decoration callback first checks
 * PatchProxy against changeQuickRedirect and, if supported, returns the dispatched result instead
 * of running its body.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.singleton.ContextSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.bean.CategoryBean;
import com.sankuai.meituan.takeoutnew.debug.utils.SizeUtils;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both gaps are converted from 10 dp just once, when the class is initialized, using
     * ContextSingleton's context; later density changes are not picked up.
     */
    public static final int verticalSpacing = SizeUtils.dpToPx(ContextSingleton.getContext(), 10);
    public static final int horizontalSpacing = SizeUtils.dpToPx(ContextSingleton.getContext(), 10);
    /**
     * Null until setCategoryBeans runs, and getItemCount treats null as an empty list.
     */
    public List<CategoryBean> categoryBeans;

    public void setCategoryBeans(List<CategoryBean> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = CategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14087092)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14087092);
            return;
        }
        // The list is kept by reference, so later edits by the caller reach the adapter but only
        // show after another notify call.
        this.categoryBeans = list;
        notifyDataSetChanged();
    }

    public final void setupGridLayout(Context context, RecyclerView recyclerView) {
        Object[] objArr = {context, recyclerView};
        ChangeQuickRedirect changeQuickRedirect = CategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11802094)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11802094);
            return;
        }
        // The decoration below hard-codes the same column count of 4, so both must change
        // together.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView2, RecyclerView.State state) {
                int o0 = recyclerView2.getChildAdapterPosition(view);
                // i is the column index of this cell within its row.
                int i = o0 % 4;
                // split the horizontal spacing evenly among the 4 columns; rows after the first get a top gap
                rect.left = (CategoryAdapter.horizontalSpacing * i) / 4;
                // Worked example with a horizontal spacing of 30 px: columns 0 to 3 get left 0, 7,
                // 15, 22 and right 23, 15, 8, 0, so neighbouring gaps sum to 30 and the outer
                // edges get none.
                rect.right = CategoryAdapter.horizontalSpacing - (((i + 1) * CategoryAdapter.horizontalSpacing) / 4);
                // Position 3 is still in row 0 and gets no top offset, while position 4 starts row
                // 1.
                if (o0 >= 4) {
                    rect.top = CategoryAdapter.verticalSpacing;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        Object[] objArr = {holder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = CategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4540868)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4540868);
            return;
        }
        // Relies on the dev_kits_item row holding both ids; categoryBeans is non-null here
        // whenever getItemCount returned a positive count.
        TextView textView = (TextView) holder.itemView.findViewById(DebugViewIds.kits_item_title);
        RecyclerView recyclerView = (RecyclerView) holder.itemView.findViewById(DebugViewIds.kits_item_content);
        textView.setText(this.categoryBeans.get(i).name);
        // Recycled holders keep the KitAdapter created in onCreateViewHolder and only receive new
        // kit data here.
        if (recyclerView.getAdapter() instanceof KitAdapter) {
            KitAdapter kitAdapter = (KitAdapter) recyclerView.getAdapter();
            kitAdapter.setKitBeans(this.categoryBeans.get(i).kitBeanList);
            kitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = CategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8770356)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8770356);
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; child views are
        // looked up by id on each bind rather than cached.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.dev_kits_item, viewGroup, false)) {
        };
        RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.findViewById(DebugViewIds.kits_item_content);
        // Layout manager and decoration are added once per created holder, not per bind, so
        // recycled rows never stack extra decorations.
        setupGridLayout(recyclerView.getContext(), recyclerView);
        recyclerView.setAdapter(new KitAdapter());
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10978709)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10978709)).intValue();
        }
        List<CategoryBean> list = this.categoryBeans;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
