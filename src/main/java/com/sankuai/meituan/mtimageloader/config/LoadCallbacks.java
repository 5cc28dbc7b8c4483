/*
 * Namespace class for the bitmap callback, whose onFail carries no cause, unlike LoadListener.
 */
package com.sankuai.meituan.mtimageloader.config;

import android.graphics.Bitmap;

/**
 * Callbacks of image loads that want the bitmap itself.
 */
public class LoadCallbacks {

    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onFail();
    }
}
