// Stand-in for Tencent UGC SDK (com.tencent.ugc.c): hears a snapshot bitmap of the camera preview.
package com.tencent.ugc;

import android.graphics.Bitmap;

public interface c {
    void a(Bitmap bitmap);
}
