// Stand-in for Tencent LiteAV (com.tencent.liteav.pipeline.e): the video effect GL processor. No GL runs here: textures pass through unchanged.
package com.tencent.liteav.pipeline;

import android.content.Context;

public class e {

    public e(Context context) {
    }

    public void e(com.tencent.liteav.d.e frame) {
    }

    public int b(com.tencent.liteav.d.e frame, int textureId) {
        return textureId;
    }

    public void c() {
    }
}
