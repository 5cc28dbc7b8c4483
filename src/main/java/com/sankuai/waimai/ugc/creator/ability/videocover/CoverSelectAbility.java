/*
 * Runs the cover-picking screen for a video. onInitView reads the video URI, start time and
 * compress quality from the block arguments, and onCreateChildBlocks passes those fields to a
 * CoverSelector, so they carry the arguments only if onInitView has already run. Each frame the
 * selector delivers goes through frameListener, which shows it in the crop view, chooses a crop
 * ratio and remembers its time. On confirm, the cropped image is tagged with that time and
 * returned through finishWithResult.
 */
package com.sankuai.waimai.ugc.creator.ability.videocover;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.StringRes2;
import com.sankuai.waimai.ugc.creator.base.AbilityBlock;
import com.sankuai.waimai.ugc.creator.component.FlowLineActionBarBlock;
import com.sankuai.waimai.ugc.creator.entity.ImageEntity;
import com.sankuai.waimai.ugc.creator.entity.MediaEntity;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.manager.BitmapCallback;
import com.sankuai.waimai.ugc.creator.utils.ArgumentUtils;
import com.sankuai.waimai.ugc.creator.utils.UgcTrackUtils;
import com.sankuai.waimai.ugc.creator.widgets.imageview.CropCallback;
import com.sankuai.waimai.ugc.creator.widgets.imageview.CropImageView;

import java.util.ArrayList;

public class CoverSelectAbility extends AbilityBlock {

    public CropImageView cropImageView;
    public FlowLineActionBarBlock actionBarBlock;

    public String videoUri;
    public long frameTime;
    public Bitmap currentBitmap;
    public long selectTime;
    public int compressQuality;
    public CoverSelector coverSelector;


    public CoverSelectAbility() {
        // Default quality, replaced in onInitView by the "compressQuality" argument, which also
        // falls back to 100.
        compressQuality = 100;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view =  inflater.inflate(LayoutIds.wm_ugc_video_cover_select_ability_block, parent, false);
        return view;
    }

    @Override
    public String[] getRequiredPermissions() {
        return permissions;
    }

    @Override
    public void onConfirm() {
        bindCropListener();
    }

    @Override
    public void onCreateChildBlocks() {
        // frameListener receives every frame the selector produces; selectTime is the starting
        // position handed to it.
        final CoverSelector.CoverSelectorConfig coverSelectorConfig = new CoverSelector.CoverSelectorConfig();
        coverSelectorConfig.listener = frameListener;
        coverSelectorConfig.selectTime = selectTime;
        coverSelectorConfig.videoUri = videoUri;

        coverSelector = new CoverSelector(coverSelectorConfig);
        addChildBlock(CreatorViewIds.cover_select_container, coverSelector);
    }

    @Override
    public void onInitView() {
        actionBarBlock = new FlowLineActionBarBlock(0);
        addChildBlock(CreatorViewIds.cover_actionbar_container, actionBarBlock);
        actionBarBlock.setRightButtonText(StringRes2.wm_ugc_media_picker_yes);
        actionBarBlock.setTitleText(StringRes2.wm_ugc_video_cover_select_title);
        actionBarBlock.setActionBarListener(new FlowLineActionBarBlock.ActionBarListener() {
            @Override
            public void onBack() {
                UgcTrackUtils.trackCoverBackClick(getHostActivity());
                getHostActivity().onBackPressed();
            }

            @Override
            public void onNext() {
                UgcTrackUtils.trackCoverConfirmClick(getHostActivity());
                performConfirm();
            }
        });

        // The crop bounds and overlay are set up before any frame arrives, since frameListener
        // only changes the ratio afterwards.
        cropImageView = (CropImageView) findView(CreatorViewIds.cover_image_preview);
        cropImageView.initCropBounds();
        cropImageView.initOverlay();

        videoUri = ArgumentUtils.getString(getBlockArguments(), "video_uri", "");
        selectTime = ArgumentUtils.getLong(getBlockArguments(), "select_time", 0L);
        compressQuality = ArgumentUtils.getInt(getBlockArguments(), "compressQuality", 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        UgcTrackUtils.trackCoverPageView(getHostActivity());
    }


    @Override
    public void onAbilityStart() {
        performAbilityStart();
    }

    public final void bindCropListener() {
        // Asynchronous: the result is submitted only once the crop view calls back with the
        // cropped data.
        cropImageView.getCroppedImage(new CropCallback() {
            @Override
            public void onCrop(ImageData data) {
                submitSelectedCover(data.toImageEntity());
            }
        });
    }

    public final void submitSelectedCover(ImageEntity image) {
        // Uses the time of the frame last shown by frameListener, not the initial selectTime
        // argument.
        image.selectTime = frameTime;
        ArrayList<MediaEntity> list = new ArrayList<>();
        list.add(image);
        finishWithResult(list, 3);
    }

    public static float calcCropRatio(int width, int height) {
        // The thresholds are the midpoints between the candidates: 7/8 lies between 3/4 and 1, and
        // 7/6 lies between 1 and 4/3. For example, 720x1280 gives 0.5625 and maps to 3:4,
        // 1080x1080 gives 1:1, and 1920x1080 (1.78) gives 4:3. A zero height yields Infinity or
        // NaN, which fails both tests and falls through to 4:3.
        float ratio = (float) width / height;
        // 按宽高比就近取 3:4、1:1 或 4:3 的裁剪比例
        if (ratio <= 7.0f / 8.0f) {
            return 3.0f / 4.0f;
        } else if (ratio > 7.0 / 8.0 && ratio <= 7.0 / 6.0) {
            return 1.0f;
        }
        return 4.0f / 3.0f;
    }

    public BitmapCallback frameListener = new BitmapCallback() {
        @Override
        public void onBitmap(int frame, long frameTime, Bitmap image) {
            cropImageView.setImageBitmap(image);
            float ratio = calcCropRatio(image.getWidth(), image.getHeight());
            cropImageView.setCropBoundsRatio(ratio);
            // The previous bitmap is recycled only after the crop view has switched to the new
            // image, so the view never draws a recycled bitmap.
            if (null != currentBitmap) {
                currentBitmap.recycle();
            }
            currentBitmap = image;
            // Qualified because the parameter shadows the field of the same name.
            CoverSelectAbility.this.frameTime = frameTime;
        }
    };
}
