/*
 * Shows a horizontal strip of video frame bitmaps in a RecyclerView, one item per list entry. A
 * null entry becomes an invisible spacer half the screen wide, and a non-null entry becomes a 50dp
 * square thumbnail. The adapter keeps the caller's list and reads it on every bind, so changes to
 * that list appear only after the RecyclerView rebinds.
 */
package com.sankuai.waimai.ugc.creator.ability.videocover;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;

import java.util.List;

public class CoverFrameAdapter extends RecyclerView.Adapter<CoverFrameAdapter.FrameViewHolder> {
    public LayoutInflater inflater;
    public List<Bitmap> frames;

    public CoverFrameAdapter(Context context, List<Bitmap> list) {
        inflater = LayoutInflater.from(context);
        frames = list;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = inflater.inflate(LayoutIds.wm_ugc_video_cover_frame_image_layout, parent, false);
        return new FrameViewHolder(view);
    }


    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        Bitmap bmp = frames.get(position);
        // Thumbnails are square: this 50dp value is used as both width and height for real frames,
        // and as the height of spacers.
        int width = DisplayUtils.dp2px(inflater.getContext(), 50.0F);
        if (null == bmp) {
            // For a null frame on a 1080px-wide screen, the item is 540px by 50dp, and alpha 0
            // hides any bitmap left on a recycled holder.
            FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(inflater.getContext()) >> 1, width);
            holder.itemView.setLayoutParams(params);
            holder.imageView.setImageAlpha(0);
        } else {
            // Shows a new immutable copy, so the ImageView never holds the Bitmap object stored in
            // the list.
            bmp = bmp.copy(bmp.getConfig(), false);
            holder.imageView.setImageAlpha(255);
            holder.itemView.setLayoutParams(new FrameLayout.LayoutParams(width, DisplayUtils.dp2px(inflater.getContext(), 50.0F)));
            holder.imageView.setImageBitmap(bmp);
        }
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }



    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public FrameViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(CreatorViewIds.ugc_video_cover_frame_image_view);
        }
    }
}
