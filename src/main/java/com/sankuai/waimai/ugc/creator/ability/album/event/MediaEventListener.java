/*
 * Callbacks for changes in media selection: the full list of checked images, a single image
 * checked or unchecked by position, and a video checked or unchecked along with a count.
 */
package com.sankuai.waimai.ugc.creator.ability.album.event;

import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.entity.inner.VideoData;

import java.util.List;

public interface MediaEventListener {

    void onImagesChanged(List<ImageData> imagesChecked);

    void onVideoChecked(int count, VideoData videoChecked);

    void onVideoUnchecked(int count, VideoData videoUnchecked);

    void onImageUnchecked(int position);

    void onImageChecked(int position);

}
