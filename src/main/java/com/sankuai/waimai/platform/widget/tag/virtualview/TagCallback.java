/*
 * Host hooks used by the tag view: onEvent starts a resource request that reports back through
 * ResourceCallback with a bitmap and extra value or a failure, and getDrawable returns a sized
 * drawable.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

public interface TagCallback {

    interface ResourceCallback {
        void onLoaded(Bitmap bitmap, Object extra);

        void onFail();
    }

    void onEvent(String url, int width, int height, ResourceCallback callback);

    Drawable getDrawable(@DrawableRes int res, int width, int height);
}
