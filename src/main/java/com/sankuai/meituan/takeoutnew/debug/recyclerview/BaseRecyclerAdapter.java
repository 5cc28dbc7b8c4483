/*
 * Generic RecyclerView adapter that owns a list of items and leaves layout and holder creation to
 * subclasses. onCreateViewHolder inflates through createItemView and wraps the view with
 * createViewHolder; onBindViewHolder hands each item to its holder's setData, then bindData.
 * appendItems and replaceItems each end in notifyDataSetChanged, and getItems hands out a copy.
 */
package com.sankuai.meituan.takeoutnew.debug.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T extends BaseViewHolder, V> extends RecyclerView.Adapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backing list for every position; it is public, so direct edits skip the change notification.
     */
    public List<V> items;

    public Context context;

    public LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2129020)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2129020);
            return;
        } else if (context == null) {
            return;
        }
        this.context = context;
        items = new ArrayList();
        inflater = LayoutInflater.from(context);
    }


    public final void appendItems(Collection<V> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 1553834)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 1553834);
        } else {
            // Null or empty input is ignored, so no full refresh is triggered for nothing.
            if (list == null || list.size() == 0) {
                return;
            }
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(T holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 5182649)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 5182649);
        } else {
            // setData runs before bindData, so the holder's data field already holds the item
            // while bindData works; position must be below getItemCount.
            V v = items.get(position);
            holder.setData(v);
            holder.bindData(v, position);
        }
    }

    @Override
    public final T onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 3663756)) {
            return (T) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 3663756);
        }
        // The inflater built in the constructor is reused for every view, and viewType reaches
        // both hooks so they can choose matching layouts.
        return createViewHolder(createItemView(inflater, parent, viewType), viewType);
    }

    public abstract View createItemView(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract T createViewHolder(View view, int viewType);


    public void replaceItems(Collection<V> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 5546956)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 5546956);
        } else {
            // Null or empty input returns without clearing, so this cannot empty the adapter;
            // items [a, b] replaced with [c] become [c].
            if (list == null || list.size() == 0) {
                return;
            }
            if (items.size() > 0) {
                items.clear();
            }
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<V> getItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11623816)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11623816);
        }
        // Returns a new list, so callers can change it without altering what the adapter shows.
        return new ArrayList(items);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13975324)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13975324)).intValue();
        }
        return items.size();
    }
}
