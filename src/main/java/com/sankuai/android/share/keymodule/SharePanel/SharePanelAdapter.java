/*
 * Binds a list of share targets into grid rows of icon, name and an optional bubble label, and
 * reports clicks and list readiness through two optional listeners. Without bubble texts each row
 * is wired immediately. With them, the bubble text comes from the hosting ShareActivity, and
 * wiring waits for the first layout pass, when the measured text width decides whether the bubble
 * is shown and offset. In both cases, binding the last position triggers onItemsReady with the
 * whole list.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.ShareActivity;
import com.sankuai.android.share.ShareIds;
import com.sankuai.android.share.ShareLayouts;
import com.sankuai.android.share.bean.ShareItem;
import com.sankuai.android.share.common.util.DensityUtils;

import java.util.HashMap;
import java.util.List;

public class SharePanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<ShareItem> items;
    public Context context;
    /**
     * Only tested for emptiness; the texts shown come from ShareActivity.getBubbleText by item
     * key.
     */
    public HashMap<String, String> bubbleTexts;
    /**
     * Optional and read at click time, so it can be set after binding.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Optional; called with the full list each time the last position binds.
     */
    public OnItemsReadyListener listLoadedListener;

    public void setListLoadedListener(OnItemsReadyListener listLoadedListener) {
        this.listLoadedListener = listLoadedListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SharePanelAdapter(Context context, List<ShareItem> items, HashMap<String, String> bubbleTexts) {
        // When a patch is registered for this method, PatchProxy runs it instead and the rest of
        // the body is skipped; the same guard recurs below.
        if (PatchProxy.isSupport(new Object[]{context, items, bubbleTexts}, this, changeQuickRedirect, 969878)) {
            PatchProxy.accessDispatch(new Object[]{context, items, bubbleTexts}, this, changeQuickRedirect, 969878);
            return;
        }
        this.context = context;
        this.items = items;
        this.bubbleTexts = bubbleTexts;
    }


    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8887921)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8887921)).intValue();
        }
        // A null list counts as empty, which also keeps getItem's range check valid.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 15405120)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 15405120);
        }
        // Every row uses the same layout regardless of viewType.
        View view = LayoutInflater.from(context).inflate(ShareLayouts.share_griditem_base_share, parent, false);
        return new ShareViewHolder(view);
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView bubble;


        public static ChangeQuickRedirect changeQuickRedirect;

        public ShareViewHolder(final View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{SharePanelAdapter.this, itemView}, this, changeQuickRedirect, 12858430)) {
                PatchProxy.accessDispatch(new Object[]{SharePanelAdapter.this, itemView}, this, changeQuickRedirect, 12858430);
                return;
            }
            // Views are looked up once per inflated row, so rebinding a recycled holder only sets
            // their contents.
            icon = (ImageView) itemView.findViewById(ShareIds.share_image);
            name = (TextView) itemView.findViewById(ShareIds.share_name);
            bubble = (TextView) itemView.findViewById(ShareIds.share_shareBubbleTextView);
        }
    }

    public final ShareItem getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 5798887)) {
            return (ShareItem) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 5798887);
        }
        // Out-of-range positions, including any position over a null list, give null instead of
        // throwing.
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        } else {
            return null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 16187546)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 16187546);
            return;
        }
        // Only holders from onCreateViewHolder are bound; an unknown holder or a missing item
        // leaves the row as it was.
        if (!(holder instanceof ShareViewHolder)) {
            return;
        }
        final ShareViewHolder shareHolder = (ShareViewHolder) holder;
        final ShareItem item = getItem(position);
        if (item == null) {
            return;
        }
        // A drawable on the item wins over its resource id.
        if (item.getIconDrawable() != null) {
            shareHolder.icon.setImageDrawable(item.getIconDrawable());
        } else {
            shareHolder.icon.setImageResource(item.getIconRes());
        }
        shareHolder.name.setText(item.getName());
        // Without bubble texts the row is wired immediately with this item, and the bubble view is
        // not touched.
        if (bubbleTexts == null || bubbleTexts.size() <= 0) {
            shareHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
            if (position == items.size() - 1 && listLoadedListener != null) {
                listLoadedListener.onItemsReady(items);
            }
            return;
        }
        // Bubble lookup needs the hosting ShareActivity; in any other context binding stops here,
        // before a click listener is set.
        if (!(context instanceof ShareActivity)) {
            return;
        }
        final String bubbleText = ((ShareActivity) context).getBubbleText(item.getKey());
        shareHolder.bubble.setText(bubbleText);
        ViewTreeObserver vto = shareHolder.bubble.getViewTreeObserver();
        // The text width is only known after layout, so the click listener, the readiness call and
        // the bubble decision all wait for the next global layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The bubble is shown only when its laid-out text is at most 30dp wide
                int width = shareHolder.bubble.getLayout().getWidth();
                if (width > 0 && width <= DensityUtils.dip2px(context, 30.0F)) {
                    // The text is stored on the list entry, so the click listener and onItemsReady
                    // receive items carrying it.
                    items.get(position).setBubbleText(bubbleText);
                }
                shareHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(items.get(position));
                        }
                    }
                });
                if (position == items.size() - 1 && listLoadedListener != null) {
                    listLoadedListener.onItemsReady(items);
                }
                if (width > 0 && width <= DensityUtils.dip2px(context, 30.0F)) {
                    shareHolder.bubble.setVisibility(View.VISIBLE);
                    int bubbleWidth = shareHolder.bubble.getWidth();
                    ConstraintLayout.LayoutParams bubbleParams = (ConstraintLayout.LayoutParams) shareHolder.bubble.getLayoutParams();
                    // Moves the bubble right by 15dp minus half its width; if 15dp is 30px and the
                    // bubble is 40px wide, leftMargin grows by 30 - 20 = 10px.
                    bubbleParams.leftMargin += DensityUtils.dip2px(context, 15.0F) - bubbleWidth / 2;
                    shareHolder.bubble.setLayoutParams(bubbleParams);
                    // Removing the listener in both branches keeps later layout passes from
                    // rerunning this, which would add the margin shift again.
                    shareHolder.bubble.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    shareHolder.bubble.setVisibility(View.INVISIBLE);
                    shareHolder.bubble.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Gets the bound ShareItem when a row is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(ShareItem shareItem);
    }

    /**
     * Gets the adapter's whole list once the last row has been bound.
     */
    public interface OnItemsReadyListener {
        void onItemsReady(List<ShareItem> shareItems);
    }
}
