/*
 * Shows one rounded image that arrives in the launching intent. parseIntent stores the image, and
 * onInitView adds a rounded, center-cropped image view to the preview container after the base
 * action bar is set up. On each show, the inherited showPreview wraps the image in a one-element
 * list, then loads its path into the view. A loading indicator stays up until the load succeeds or
 * fails. On detach, the page is reported to tracking before the base detach runs.
 */
package com.sankuai.waimai.ugc.creator.ability.preview;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.foundation.utils.DimenUtils;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.utils.ArgumentUtils;
import com.sankuai.waimai.ugc.creator.utils.UgcTrackUtils;
import com.sankuai.waimai.ugc.creator.widgets.round.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单张图片预览
 * 图片通过初始化参数携带
 */
public class SingleImagePreviewAbilityBlock extends MediaPreviewAbilityBlock {

    public ImageData image;

    public RoundImageView roundImageView;

    public SingleImagePreviewAbilityBlock() {
        initBlock();
    }

    @Override
    public void onDetach() {
        // Tracking is notified before super.onDetach so the activity is still reachable through
        // getActivity.
        UgcTrackUtils.onPageDetach(getActivity());
        super.onDetach();
    }

    @Override
    public void setupImageList() {
        List<ImageData> imageDataList = new ArrayList<>();
        // The list always holds exactly one entry, the image read by parseIntent.
        imageDataList.add(image);
        setImageList(imageDataList);
    }

    @Override
    public void onInitView(@NonNull View rootView) {
        // super runs first so the action bar child block is attached before the image view is
        // added.
        super.onInitView(rootView);
        roundImageView = new RoundImageView(getContext());
        roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The 12dp radius is converted to pixels for the screen density, for example 36px at
        // density 3.
        roundImageView.setCornerRadius(DimenUtils.dp2px(getContext(), 12.0f));
        roundImageView.setRatio(0.75f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // The container comes from the layout the base class inflates in onCreateView.
        FrameLayout frameLayout = (FrameLayout) findViewById(CreatorViewIds.fl_preview_container);
        frameLayout.addView(roundImageView, layoutParams);
    }

    @Override
    public void loadImage() {
        // The indicator is shown before the request and hidden in both listener callbacks, so it
        // clears on success and on failure alike.
        showLoading();
        // This reads image.path, so parseIntent must have set image before onShow reaches this
        // point.
        ImageLoader.getInstance().with(getContext()).
                load(image.path).listener(new com.sankuai.meituan.mtimageloader.config.ImageLoadConfig.LoadListener() {
            @Override
            public void onFail(int i, Exception e) {
                SingleImagePreviewAbilityBlock.this.hideLoading();
            }

            @Override
            public void onSuccess() {
                SingleImagePreviewAbilityBlock.this.hideLoading();
            }
        }).into(roundImageView);
    }

    @Override
    public void parseIntent(Intent intent) {
        image = (ImageData) ArgumentUtils.getExtra(intent, "input_media_data");
    }
}
