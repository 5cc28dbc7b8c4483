/*
 * Binds a list of media directories to rows that show a cover, a name and an item count. The
 * adapter keeps the list and listener it was built with and reports the list size as the row
 * count. It inflates one row layout per holder and binds each non-null entry through
 * DirectoryViewHolder.bind. Each bind attaches a new click handler that reports the row's index to
 * the listener, which is how the popup learns the chosen directory.
 */
package com.sankuai.waimai.ugc.creator.ability.album.directory;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.entity.inner.MediaData;
import com.sankuai.waimai.ugc.creator.entity.inner.MediaDirectory;
import com.squareup.picasso.t;

import java.util.List;

/**
 * 目录列表的Adapter，RecyclerView.Adapter
 */
public class MediaDirectoryAdapter extends RecyclerView.Adapter<MediaDirectoryAdapter.DirectoryViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, not copied. It must be non-null, because getItemCount reads its size.
     */
    public List<MediaDirectory> directories;
    public DirectoryPopupWindow.OnDirectoryClickListener listener;

    public MediaDirectoryAdapter(List<MediaDirectory> directories, DirectoryPopupWindow.OnDirectoryClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{directories, listener}, this, changeQuickRedirect, 8990558)) {
            PatchProxy.accessDispatch(new Object[]{directories, listener}, this, changeQuickRedirect, 8990558);
        } else {
            this.directories = directories;
            this.listener = listener;
        }
    }

    @Override
    public void onBindViewHolder(MediaDirectoryAdapter.DirectoryViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, 12798276)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, 12798276);
        } else {
            // A null entry is skipped, so that row's views keep whatever they showed before.
            MediaDirectory directory = this.directories.get(position);
            if (directory != null)
                holder.bind(directory, listener, position);
        }
    }

    @Override
    public MediaDirectoryAdapter.DirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, 10219010)) {
            return (DirectoryViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, 10219010);
        } else {
            // Inflating against the parent with attachToRoot false gives the row the
            // RecyclerView's layout params while leaving attachment to the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.wm_ugc_media_picker_item_directory, parent, false);
            return new DirectoryViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4535122)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4535122)).intValue();
        }
        return directories.size();
    }

    public static class DirectoryViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView coverView;
        public TextView nameView;
        public TextView countView;

        public DirectoryViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 329112)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 329112);
            } else {
                coverView = (ImageView) itemView.findViewById(CreatorViewIds.iv_dir_cover);
                nameView = (TextView) itemView.findViewById(CreatorViewIds.tv_dir_name);
                countView = (TextView) itemView.findViewById(CreatorViewIds.tv_dir_count);
            }
        }

        /**
         * The name, count and click handler are set on every bind. The cover is updated only for a
         * non-empty media list, so an empty directory keeps the image its recycled row last held.
         * getMediaList() is read without a null check for the count, so a directory must return a
         * list; an empty one shows 0.
         */
        public void bind(@NonNull MediaDirectory directory, DirectoryPopupWindow.OnDirectoryClickListener listener, int position) {
            if (PatchProxy.isSupport(new Object[]{directory, listener, Integer.valueOf(position)}, this, changeQuickRedirect, 3882299)) {
                PatchProxy.accessDispatch(new Object[]{directory, listener, Integer.valueOf(position)}, this, changeQuickRedirect, 3882299);
            } else {
                // 目录封面为目录中第一个文件
                if (CollectionUtils.isNotEmpty(directory.getMediaList())) {
                    t.z0(itemView.getContext()).j0(((MediaData) directory.getMediaList().get(0)).path).K(coverView);
                }

                // 目录名称
                nameView.setText(directory.getName());

                // 目录中文件数量
                countView.setText(String.valueOf(directory.getMediaList().size()));

                // 目录点击
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener may be null. The position reported is the one captured at
                        // bind time, so tapping the third row sends 2.
                        if (listener != null) {
                            listener.onDirectoryClick(position);
                        }
                    }
                });
            }
        }
    }

}
