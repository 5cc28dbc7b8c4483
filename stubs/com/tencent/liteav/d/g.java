// Stand-in for Tencent LiteAV (com.tencent.liteav.d.g): a size (a width, b height).
package com.tencent.liteav.d;

public class g {
    public int a;
    public int b;

    public g() {
    }

    public g(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
