/*
 * Base preview block that draws a preview layout, attaches a flow-line action bar as a child
 * block, and runs a two-step preview each time it is shown. onShow calls showPreview, which first
 * fills the image list and then loads it into the view. Both steps are empty here, so subclasses
 * supply the content.
 */
package com.sankuai.waimai.ugc.creator.ability.preview;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.base.AbilityBlock;
import com.sankuai.waimai.ugc.creator.component.FlowLineActionBarBlock;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;

import java.util.List;

/**
 * 图片/视频预览的ability Block基类
 */
public class MediaPreviewAbilityBlock extends AbilityBlock {

    public FlowLineActionBarBlock actionBarBlock;
    /** The images shown, as setupImageList sets them. */
    public List<ImageData> imageList;

    @Override
    public void onInitView(@NonNull View rootView) {
        actionBarBlock = new FlowLineActionBarBlock(0);

        // The action bar is attached into the container of the layout inflated by onCreateView.
        addChildBlock(CreatorViewIds.fl_preview_actionbar_container, actionBarBlock);
    }

    @Override
    public void onShow() {
        showPreview();
    }

    /** Takes the images to show, then loads them into the view. */
    public void showPreview() {
        // setupImageList runs first so the list is in place before any load starts.
        setupImageList();
        loadImage();
    }

    /**
     * Empty hook; subclasses override it and hand their list to setImageList.
     */
    public void setupImageList() {
    }

    public void setImageList(List<ImageData> imageList) {
        this.imageList = imageList;
    }

    /**
     * Empty hook; without an override, showPreview sets the list but nothing is drawn.
     */
    public void loadImage() {
    }

    @Override
    public String[] getPermissions() {
        return requiredPermissions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the view is returned unattached and the parent only supplies
        // layout params.
        return inflater.inflate(LayoutIds.wm_ugc_media_ability_preview_block, parent, false);
    }
}
