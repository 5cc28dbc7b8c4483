/*
 * Generic RecyclerView adapter in which subclasses supply createItemView and bindItemView. This
 * class owns the item list, wraps each view in an anonymous ViewHolder and sends row taps to one
 * listener. The listener is looked up at tap time, so it can be set or replaced after the rows are
 * bound.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; a tap on a row reports the item and its position.
 */
public abstract class BaseKitAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public List<T> items = new ArrayList<>();
    public OnItemClickListener<T> onItemClickListener;

    /**
     * Keeps the given list (not a copy) and redraws.
     */
    public void setItems(List<T> items) {
        // A null list is replaced by an empty one, so getItemCount and onBindViewHolder never see
        // null.
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public abstract View createItemView(ViewGroup parent, int viewType);

    public abstract void bindItemView(View itemView, T item, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, which is why an empty anonymous subclass is used.
        return new RecyclerView.ViewHolder(createItemView(parent, viewType)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final T item = items.get(position);
        bindItemView(holder.itemView, item, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at tap time because the bound position goes stale
                // after inserts or removals. NO_POSITION, as with a row already removed, is
                // ignored.
                int current = holder.getAdapterPosition();
                if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(items.get(current), current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
