package com.sankuai.meituan.mtimageloader.listener;

import android.widget.ImageView;

import com.sankuai.meituan.mtimageloader.loader.ImageRequest;

/**
 * The engine that really fetches and shows images for ImageLoader (set through
 * ImageLoaderConfig.setLoadListener, e.g. the Picasso based PicassoLoader).
 */
public interface ImageLoadListener {

    /**
     * Loads the request's source into target.
     */
    void load(ImageRequest request, ImageView target);
}
