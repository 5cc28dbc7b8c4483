// Stand-in for Tencent LiteAV (com.tencent.liteav.editer.w): hears each frame's texture before (a, returns the texture to use) and after (b) processing.
package com.tencent.liteav.editer;

public interface w {
    int a(int textureId, com.tencent.liteav.d.e frame);

    void b(int textureId, com.tencent.liteav.d.e frame);
}
