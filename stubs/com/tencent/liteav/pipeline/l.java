// Stand-in for Tencent LiteAV (com.tencent.liteav.pipeline.l): the rotate/scale GL filter (c init, h release, d fill mode, i rotation, g texture
// matrix, j input size, e output size, n draw). No GL runs here: textures pass through unchanged.
package com.tencent.liteav.pipeline;

public class l {
    private final boolean flip;

    public l(Boolean flip) {
        this.flip = flip != null && flip;
    }

    public void c() {
    }

    public void h() {
    }

    public void d(int mode) {
    }

    public void i(int degrees) {
    }

    public void g(float[] textureMatrix) {
    }

    public void j(int width, int height) {
    }

    public void e(int width, int height) {
    }

    public int n(int textureId) {
        return textureId;
    }
}
