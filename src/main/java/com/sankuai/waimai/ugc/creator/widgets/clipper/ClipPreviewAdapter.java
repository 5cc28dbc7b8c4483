/*
 * Feeds a RecyclerView one fixed-size ImageView per bitmap, in the order the bitmaps were added.
 * The constructor fixes the width and height given to every item view. addBitmap appends to the
 * list and announces only the new position, and binding puts the bitmap at a position into that
 * holder's ImageView. maxCount caps how many bitmaps are kept; -1 means no cap.
 */
package com.sankuai.waimai.ugc.creator.widgets.clipper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ClipPreviewAdapter extends RecyclerView.Adapter<ClipPreviewAdapter.PreviewViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing list. Its size is the item count, and adapter positions index it directly.
     */
    public List<Bitmap> bitmaps;
    public int itemHeight;
    public int itemWidth;
    /**
     * Upper bound on the list size, checked by addBitmap. It starts at -1, so the list has no
     * limit until a caller sets this field.
     */
    public int maxCount;

    /**
     * Holds the item view, which must be an ImageView because the constructor casts it;
     * createHolder always passes one.
     */
    public static class PreviewViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView imageView;

        public PreviewViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 871495)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 871495);
                return;
            }
            this.imageView = (ImageView) view;
        }

        public void setBitmap(Bitmap bitmap) {
            Object[] objArr = {bitmap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3701470)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3701470);
            } else {
                this.imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Width and height are stored as given and become the layout params of every item view. They
     * can therefore be pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants.
     */
    public ClipPreviewAdapter(int width, int height) {
        Object[] objArr = {Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3464289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3464289);
            return;
        }
        this.maxCount = -1;
        this.itemWidth = width;
        this.itemHeight = height;
        this.bitmaps = new ArrayList();
    }

    public final PreviewViewHolder createHolder(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8952451)) {
            return (PreviewViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8952451);
        }
        ImageView imageView = new ImageView(context);
        // Every item gets the same size from these params, whatever the parent's own size.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
        return new PreviewViewHolder(imageView);
    }

    public void addBitmap(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12450065)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12450065);
            return;
        }
        // A negative maxCount means no limit
        int i = this.maxCount;
        // With maxCount 3, a fourth call sees size 3; since 3 > 3 is false, the bitmap is dropped
        // without any signal. With -1, every call appends.
        if (i < 0 || i > this.bitmaps.size()) {
            this.bitmaps.add(bitmap);
            // Only the new last position is announced, so existing items are not bound again.
            notifyItemInserted(this.bitmaps.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8069656)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8069656)).intValue();
        }
        return this.bitmaps.size();
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder previewViewHolder, int position) {
        Object[] objArr = {previewViewHolder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10928611)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10928611);
        } else {
            // position is below getItemCount, which is the list size, so it indexes the list
            // directly.
            previewViewHolder.setBitmap(this.bitmaps.get(position));
        }
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Object[] objArr = {viewGroup, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4483814)) {
            return (PreviewViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4483814);
        }
        // viewType is ignored because the adapter has only one kind of item.
        return createHolder(viewGroup.getContext());
    }
}
