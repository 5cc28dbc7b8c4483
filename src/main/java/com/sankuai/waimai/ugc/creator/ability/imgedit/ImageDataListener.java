/*
 * Callback that receives an image and its position when one is selected.
 */
package com.sankuai.waimai.ugc.creator.ability.imgedit;

import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;

public interface ImageDataListener {
    void onImageDataSelected(ImageData imageData, int position);
}
