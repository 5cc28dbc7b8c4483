// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library): hears a snapshot bitmap of the camera preview.
package com.sankuai.meituan.mtlive.ugc.library;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmap(Bitmap bitmap);
}
