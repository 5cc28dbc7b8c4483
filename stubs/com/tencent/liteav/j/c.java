// Stand-in for Tencent LiteAV (com.tencent.liteav.j.c): GL texture helpers (a: the texture fitted to the size; no GL runs here, so the same texture).
package com.tencent.liteav.j;

public class c {
    public static int a(int textureId, int width, int height) {
        return textureId;
    }
}
