/*
 * Tells whether an image view has something shown; a null view counts as having nothing.
 */
package com.sankuai.waimai.ugc.creator.widgets.imageview;

import android.widget.ImageView;

/**
 * Checks on image views.
 */
public final class ImageViewUtils {
    private ImageViewUtils() {
    }

    public static boolean hasDrawable(ImageView imageView) {
        return imageView != null && imageView.getDrawable() != null;
    }
}
