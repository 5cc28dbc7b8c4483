// Stand-in for Tencent LiteAV (com.tencent.liteav.d.e): one decoded video frame: width (M, set J), height (O, set H), rotation (C), from camera
// (S), mirror flag (T), time in us (u), end-of-stream marker (Q).
package com.tencent.liteav.d;

public class e {
    public int width;
    public int height;
    public int rotation;
    public boolean fromCamera;
    public int mirror;
    public long presentationTimeUs;
    public boolean endOfStream;

    public int M() {
        return width;
    }

    public int O() {
        return height;
    }

    public void J(int value) {
        width = value;
    }

    public void H(int value) {
        height = value;
    }

    public int C() {
        return rotation;
    }

    public boolean S() {
        return fromCamera;
    }

    public int T() {
        return mirror;
    }

    public long u() {
        return presentationTimeUs;
    }

    public boolean Q() {
        return endOfStream;
    }
}
