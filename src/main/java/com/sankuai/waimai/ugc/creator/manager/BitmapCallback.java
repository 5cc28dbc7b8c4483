/*
 * Lets a frame source hand each image to its user, together with where the frame lies in the
 * video.
 */
package com.sankuai.waimai.ugc.creator.manager;

import android.graphics.Bitmap;

/**
 * Gets a frame: its index, its time in the video (ms) and the image.
 */
public interface BitmapCallback {
    void onBitmap(int frame, long frameTime, Bitmap image);
}
