/*
 * Called with the result of CropImageView.getCroppedImage once the crop is done.
 */
package com.sankuai.waimai.ugc.creator.widgets.imageview;

import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;

/**
 * Gets the cropped image, saved to a file.
 */
public interface CropCallback {
    void onCrop(ImageData data);
}
