/*
 * Builds a full-width popup that lists media directories. The four constructors chain down to the
 * widest one, which stores the context and sets a transparent background, outside-touch dismissal,
 * focus and full width. show() sets the height, inflates a fresh content view and gives the list
 * and the current listener to a new MediaDirectoryAdapter. Its rows report the tapped index back
 * through OnDirectoryClickListener. setListener must run before show(), and the caller still has
 * to display the window at an anchor.
 */
package com.sankuai.waimai.ugc.creator.ability.album.directory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.ugc.creator.CreatorStyles;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.entity.inner.MediaDirectory;

import java.util.List;

/**
 * 文件夹列表的PopupWindow
 */
public class DirectoryPopupWindow extends PopupWindow {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public OnDirectoryClickListener listener;

    public DirectoryPopupWindow(@NonNull Context context) {
        this(context, null);
        // This runs only after the chained constructor has already done its work. When PatchProxy
        // supports this id, accessDispatch handles the call.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9923286)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9923286);
        }
    }

    public void show(List<MediaDirectory> directories) {
        if (PatchProxy.isSupport(new Object[]{directories}, this, changeQuickRedirect, 15835934)) {
            PatchProxy.accessDispatch(new Object[]{directories}, this, changeQuickRedirect, 15835934);
        } else {
            // The height is 6.5 times 78dp in pixels. At a density of 2, 78dp is 156px, and 156 ×
            // 6.5 gives 1014px, cast down to an int.
            int dirViewHeight = (int) (DisplayUtils.dp2px(context, 78.0F) * 6.5F);
            setHeight(dirViewHeight);

            // 其中包含了RecyclerView（目录列表）
            View contentView = LayoutInflater.from(context).inflate(LayoutIds.wm_ugc_media_picker_popup_directory, null);

            // 目录列表
            RecyclerView rvContent = (RecyclerView) contentView.findViewById(CreatorViewIds.pop_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.C1(true);
            rvContent.setLayoutManager(layoutManager);
            // The adapter keeps the listener held at this moment, so a later setListener call does
            // not reach an adapter already built. Each call to show() also replaces both the
            // adapter and the content view.
            rvContent.setAdapter(new MediaDirectoryAdapter(directories, listener));

            // 目录列表PopupWindow
            setContentView(contentView);
        }
    }

    public DirectoryPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Uses the list popup style from CreatorStyles as the default style attribute.
        this(context, attrs, CreatorStyles.listPopupWindowStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 8921338)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 8921338);
        }
    }

    public DirectoryPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 12172318)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 12172318);
        }
    }

    public DirectoryPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)}, this, changeQuickRedirect, 13989914)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)}, this, changeQuickRedirect, 13989914);
        } else {
            // Kept for show(), which inflates the layout and builds the layout manager from this
            // context.
            this.context = context;
            // 透明背景
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setOutsideTouchable(true); // 点击区域以外可以消失
            // Focus lets the window take key events such as back. Together with the background
            // drawable and outside touch, it lets a tap outside the popup dismiss it.
            setFocusable(true);
            setTouchable(true);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setListener(OnDirectoryClickListener listener) {
        this.listener = listener;
    }

    public interface OnDirectoryClickListener {
        /**
         * The position is the index into the list last passed to show().
         */
        void onDirectoryClick(int position);
    }
}
