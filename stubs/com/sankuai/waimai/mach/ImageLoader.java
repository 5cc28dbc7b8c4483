// Stand-in for the Mach template engine (com.sankuai.waimai.mach): the image loader a page is given; the engine asks it
// to fill an image target (an <image> tag) as the options say.
package com.sankuai.waimai.mach;

import android.graphics.Bitmap;

public interface ImageLoader {

    void load(ImageTarget target, ImageOptions options);

    /** Where a loaded image goes. */
    interface ImageTarget {
        void onImageLoaded(Bitmap bitmap);

        void onImageFailed();
    }
}
