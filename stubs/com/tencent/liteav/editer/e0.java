// Stand-in for Tencent LiteAV (com.tencent.liteav.editer.e0): takes each output texture (track, timestamp, texture).
package com.tencent.liteav.editer;

public interface e0 {
    void a(int track, long timestamp, int textureId);
}
