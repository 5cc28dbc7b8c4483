/*
 * Full-screen preview of a list of images and videos that opens at a chosen position. parseIntent
 * fills mediaList and the start index from the intent. onInitView then builds an action bar whose
 * indicator shows the position, and a pager block that gets the same list and index. onShow
 * switches to full screen only while the activity is still alive.
 */
package com.sankuai.waimai.ugc.creator.ability.preview.mixed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.foundation.utils.ViewUtils;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.base.AbilityBlock;
import com.sankuai.waimai.ugc.creator.component.MediaPreviewActionBarBlock;
import com.sankuai.waimai.ugc.creator.component.MixedMediaPreviewPagerBlock;
import com.sankuai.waimai.ugc.creator.entity.inner.MediaData;
import com.sankuai.waimai.ugc.creator.utils.ActivityUtils;
import com.sankuai.waimai.ugc.creator.utils.ArgumentUtils;
import com.sankuai.waimai.ugc.creator.utils.DisplayUtils;
import com.sankuai.waimai.ugc.creator.utils.MediaJsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片、视频混合预览（支持多图滑动）
 */
public class MixedMediaPreviewAbilityBlock extends AbilityBlock {
    public int currentIndex;
    public List<MediaData> mediaList;

    public MediaPreviewActionBarBlock actionBarBlock;
    public MixedMediaPreviewPagerBlock mediaPagerBlock;

    public MixedMediaPreviewAbilityBlock() {
        currentIndex = 0;
        // The list is created here so parseIntent can clear and refill it without a null check.
        mediaList = new ArrayList<>();
        initBlock();
    }

    @Override
    public void parseIntent(Intent intent) {
        currentIndex = ArgumentUtils.getInt(intent, "index", 0);
        // Clearing stops a repeated parseIntent from appending to entries left over from an
        // earlier intent.
        mediaList.clear();

        // Both reads use the key media_data, once as a list extra and once as a JSON string, and
        // the results are concatenated with list entries first.
        ArrayList<MediaData> rawMediaList = ArgumentUtils.getArrayList(intent, "media_data");
        if (rawMediaList != null) {
            mediaList.addAll(rawMediaList);
        }

        String jsonStr = ArgumentUtils.getString(intent, "media_data", "");
        // JSON entries follow any list entries, so the start index counts across both sources.
        mediaList.addAll(MediaJsonParser.parseMediaList(jsonStr));
    }

    @Override
    public void onShow() {
        // If the activity is no longer alive, showing does nothing.
        if (ActivityUtils.isAlive(getActivity())) {
            enterFullScreen();
        }
    }

    @Override
    public void onInitView(@NonNull View rootView) {
        actionBarBlock = new MediaPreviewActionBarBlock();
        addChildBlock(CreatorViewIds.action_bar_container, actionBarBlock);
        int top = DisplayUtils.getStatusBarHeight(getContext());
        // A top margin equal to the status bar height keeps the action bar below the status bar in
        // full screen.
        ViewUtils.setMargins(actionBarBlock.getView(), 0, top, 0, 0);
        // The indicator is 1-based: with currentIndex 0 and three items it shows 1 of 3. This
        // relies on parseIntent having run first.
        actionBarBlock.updateIndicator(currentIndex + 1, mediaList.size());
        mediaPagerBlock = new MixedMediaPreviewPagerBlock(mediaList, currentIndex);
        addChildBlock(CreatorViewIds.media_preview_pager_container, mediaPagerBlock);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(LayoutIds.wm_ugc_creator_mixed_media_preview_ability_block, parent, false);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public String getBlockName() {
        return "MixedMediaPreviewAbilityBlock";
    }

    @Override
    public String[] getPermissions() {
        // Unlike the base preview block, which returns requiredPermissions, this block returns no
        // permission array.
        return null;
    }
}
