// Stand-in for Tencent LiteAV (com.tencent.liteav.pipeline.i): the speed-effect GL filter (c init, i release, j input size, e output size, h
// draw). No GL runs here: textures pass through unchanged.
package com.tencent.liteav.pipeline;

public class i {
    private final boolean flip;

    public i(Boolean flip) {
        this.flip = flip != null && flip;
    }

    public void c() {
    }

    public void i() {
    }

    public void j(int width, int height) {
    }

    public void e(int width, int height) {
    }

    public int h(int textureId) {
        return textureId;
    }
}
