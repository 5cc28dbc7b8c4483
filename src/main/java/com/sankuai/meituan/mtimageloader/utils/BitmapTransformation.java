/*
 * Defines a transform applied to a bitmap, with a cache key that defaults to the concrete class
 * name, so all instances of one subclass share a key unless key is overridden.
 */
package com.sankuai.meituan.mtimageloader.utils;

import android.graphics.Bitmap;

/**
 * A transformation applied to every loaded bitmap (ImageLoaderConfig.transformation).
 */
public abstract class BitmapTransformation {

    /**
     * Returns the transformed bitmap; when it is a new bitmap, source should be recycled.
     */
    public abstract Bitmap transform(Bitmap source);

    /**
     * Cache key of this transformation.
     */
    public String key() {
        return getClass().getName();
    }
}
