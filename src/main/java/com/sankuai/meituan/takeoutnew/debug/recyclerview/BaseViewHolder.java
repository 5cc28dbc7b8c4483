/*
 * Base holder that keeps its item view and the bound item; subclasses look up child views in
 * initView and fill them in bindData, which BaseRecyclerAdapter calls right after setData on each
 * bind.
 */
package com.sankuai.meituan.takeoutnew.debug.recyclerview;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public View view;

    public T data;

    public BaseViewHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 11448495)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 11448495);
            return;
        }
        view = itemView;
        // initView runs inside this constructor, before subclass field initializers and
        // constructor bodies, so a subclass field with an explicit initializer overwrites whatever
        // initView stored there.
        initView();
    }

    public final void setData(T data) {
        this.data = data;
    }

    /**
     * 绑定数据
     *
     * @param data     数据
     * @param position 当前位置
     */
    public abstract void bindData(T data, int position);

    /**
     * 初始化View
     */
    public abstract void initView();


    @SuppressWarnings("unchecked")
    public final <V extends View> V findView(@IdRes int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, 14402457)) {
            return (V) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, 14402457);
        }
        // The cast is unchecked: the type inferred at the call site must match the real view, or a
        // ClassCastException occurs there; an id not found yields null.
        return (V) view.findViewById(id);
    }
}
