// Stand-in for Tencent LiteAV (com.tencent.liteav.c.j): the editor's shared state: orientation now (h, set e) and of the source (i), beauty
// parameters (g), timeline reset (f) and finish (d).
package com.tencent.liteav.c;

public class j {
    private static final j INSTANCE = new j();
    private int orientation;
    private int sourceOrientation;
    private com.tencent.liteav.d.d beautyParams;

    public static j a() {
        return INSTANCE;
    }

    public int h() {
        return orientation;
    }

    public void e(int value) {
        orientation = value;
    }

    public int i() {
        return sourceOrientation;
    }

    public com.tencent.liteav.d.d g() {
        return beautyParams;
    }

    public void f() {
    }

    public void d() {
    }
}
