/*
 * Shows a horizontal strip of image thumbnails with one highlighted item and an optional add
 * button, inside a BaseComponent. onViewCreated wires up the RecyclerView, the MediaAdapter and
 * the add button, so the other public methods need the view to exist first. setImages refills the
 * adapter and shows or hides the add button against ImageSelectConfig's maximum. Selection goes
 * from selectItem, selectImage or a tap into MediaAdapter.selectPosition, which redraws the old
 * and new rows and tells the edit listener. ItemViewHolder loads each thumbnail and shows a mask
 * on the selected one.
 */
package com.sankuai.waimai.ugc.creator.component;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.waimai.foundation.utils.ViewUtils;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.ability.imgedit.OnImageSelectedListener;
import com.sankuai.waimai.ugc.creator.base.BaseComponent;
import com.sankuai.waimai.ugc.creator.base.BaseViewHolder;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.widgets.SmoothScrollLinearLayoutManager;
import com.squareup.picasso.t;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectorBlock extends BaseComponent {

    /**
     * Read only inside onViewCreated, so setAddClickListener has to be called before the view is
     * created for the button to receive it.
     */
    public View.OnClickListener addClickListener;
    public RecyclerView recyclerView;
    public MediaAdapter adapter;
    public ImageView addButton;
    /**
     * Zero or negative sizes make each holder fall back to 45dp and leave the add button at its
     * layout size.
     */
    public int itemWidth;
    public int itemHeight;
    public boolean showAddButton;

    public MediaSelectorBlock(final boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public MediaSelectorBlock(final boolean showAddButton, final int itemWidth, final int itemHeight) {
        this(showAddButton);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(LayoutIds.wm_ugc_media_selector_block, container, false);
    }

    @Override
    public void onViewCreated(final View view) {
        super.onViewCreated(view);
        recyclerView = (RecyclerView) findView(CreatorViewIds.rv_media_selector_list);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new MediaAdapter(itemWidth, itemHeight);
        recyclerView.setAdapter(adapter);

        // The add button is laid out apart from the list, so it is not an adapter row and does not
        // shift item positions.
        addButton = (ImageView) findView(CreatorViewIds.iv_media_selector_add_btn);
        if (showAddButton) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(addClickListener);
            // The button is resized only when both sizes are positive, so it matches custom-sized
            // thumbnails.
            if (itemHeight > 0 && itemWidth > 0) {
                com.sankuai.waimai.foundation.utils.ViewUtils.setViewSize(addButton, itemWidth, itemHeight);
            }
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    public void selectItem(final int selectedPosition) {
        // Valid indexes run from 0 to count minus one; with 3 images, an index of 3 or -1 clears
        // the highlight instead of selecting.
        if (selectedPosition > -1 && selectedPosition < adapter.getItemCount()) {
            adapter.selectPosition(selectedPosition);
            recyclerView.B1(selectedPosition);
        } else {
            adapter.clearSelection();
        }
    }

    public void selectImage(final ImageData imageData) {
        // indexOf relies on ImageData.equals, so an equal object matches, not just the same
        // instance.
        final int index = adapter.indexOf(imageData);
        if (index > -1) {
            adapter.selectPosition(index);
            recyclerView.B1(index);
        } else {
            adapter.clearSelection();
        }
    }

    public void setImages(final List<ImageData> images) {
        adapter.replaceAll(images);

        // With a maximum of 9, loading 9 or more images hides the button and loading 8 shows it
        // again; a block built without the button keeps it gone.
        if (showAddButton) {
            int maxImageCount = ImageSelectConfig.getMaxImageCount();
            if (adapter.getItemCount() >= maxImageCount) {
                // 超出数量要求，不能继续添加了
                addButton.setVisibility(View.GONE);
            } else {
                // 再根据当前的item个数，选择是否添加
                addButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setAddClickListener(final View.OnClickListener listener) {
        this.addClickListener = listener;
    }

    public void setEditListener(final OnImageSelectedListener editListener) {
        adapter.setEditListener(editListener);
    }

    public static class MediaAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public List<ImageData> images;

        /**
         * The int default makes item 0 draw as checked before any selection call, and -1 means
         * nothing is selected; replaceAll does not reset it.
         */
        public int selectedPosition;

        public int itemWidth;
        public int itemHeight;
        public OnImageSelectedListener editListener;

        public MediaAdapter(final int itemWidth, final int itemHeight) {
            images = new ArrayList<>();
            this.itemWidth = itemWidth;
            this.itemHeight = itemHeight;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.wm_ugc_media_selector_list_item, parent, false);
            return new ItemViewHolder(itemView, itemWidth, itemHeight);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            final ImageData imageData = images.get(position);
            // Only the row whose position equals selectedPosition shows the mask, so an index left
            // past the end of a shorter list highlights nothing.
            final boolean check = selectedPosition == position;
            holder.bindItem(imageData, check);

            holder.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The position is read when the tap happens because the bound position can be
                    // stale after changes; NO_POSITION (-1) is then rejected by selectPosition.
                    final int position = holder.getAdapterPosition();
                    selectPosition(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        public void selectPosition(final int position) {
            // Re-selecting the current row or passing an out-of-range index returns early, so the
            // listener fires only on a real change.
            if (this.selectedPosition == position || position < 0 || position > images
                    .size() - 1) {
                return;
            }
            int old = selectedPosition;
            selectedPosition = position;
            // Only the previous and new rows are redrawn, and the -1 check skips the redraw when
            // nothing was selected before.
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(selectedPosition);
            if (editListener != null) {
                ImageData imageData = images.get(selectedPosition);
                editListener.onImageDataSelected(imageData, selectedPosition);
            }
        }

        public void replaceAll(final List<ImageData> list) {
            images.clear();
            // A null or empty list leaves the adapter empty, and the whole list is redrawn either
            // way.
            if (!com.sankuai.waimai.foundation.utils.CollectionUtils.isEmpty(list)) {
                images.addAll(list);
            }
            notifyDataSetChanged();
        }

        public void clearSelection() {
            // 选中 position 变为 -1
            int old = selectedPosition;
            // Unlike selectPosition, this path does not notify the edit listener.
            selectedPosition = -1;
            notifyItemChanged(old);
        }

        public int indexOf(final ImageData imageData) {
            return images.indexOf(imageData);
        }

        public void setEditListener(final OnImageSelectedListener editListener) {
            this.editListener = editListener;
        }
    }


    public static class ItemViewHolder extends BaseViewHolder {

        public ImageView thumbnail;
        public View selectedMask;
        public ImageData item;
        public int width;
        public int height;

        public ItemViewHolder(final View itemView, int itemWidth, int itemHeight) {
            super(itemView);
            thumbnail = (ImageView) findItemView(CreatorViewIds.iv_media_selector_item_thumbnail);
            selectedMask = findItemView(CreatorViewIds.v_media_selector_item_selected_mask_view);
            // A non-positive size is replaced by 45dp converted to pixels for this item's context.
            if (itemWidth <= 0) {
                itemWidth = com.sankuai.waimai.foundation.utils.DisplayUtils.dp2px(getItemContext(), 45.0F);
            }
            this.width = itemWidth;
            if (itemHeight <= 0) {
                itemHeight = com.sankuai.waimai.foundation.utils.DisplayUtils.dp2px(getItemContext(), 45.0F);
            }
            this.height = itemHeight;

            if (itemHeight > 0 && itemWidth > 0) {
                ViewUtils.setViewSize(itemView, itemWidth, itemHeight);
            }
        }

        public void bindItem(final ImageData imageData, final boolean check) {

            // Rebinding an equal ImageData skips reloading the thumbnail, but the mask below is
            // still updated on every bind.
            if (!imageData.equals(item)) {
                item = imageData;
                // A local path wins over a url; only the url load is resized to the holder's width
                // and height.
                if (!TextUtils.isEmpty(imageData.localPath)) {
                    t.z0(getItemContext()).j0(imageData.localPath).K(thumbnail);
                } else if (!TextUtils.isEmpty(imageData.url)) {
                    com.sankuai.meituan.mtimageloader.loader.ImageLoaderProvider.getLoader().with(getItemContext()).resize(width, height)
                            .load(imageData.url).into(thumbnail);
                }

            }
            this.selectedMask.setVisibility(check ? View.VISIBLE : View.GONE);
        }

        public void setItemClickListener(final View.OnClickListener clickListener) {
            itemView.setOnClickListener(clickListener);
        }
    }
}
