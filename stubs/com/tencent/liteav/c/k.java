// Stand-in for Tencent LiteAV (com.tencent.liteav.c.k): the editor's process mode (f; 1 = rotate frames to the screen).
package com.tencent.liteav.c;

public class k {
    private static final k INSTANCE = new k();
    private int mode;

    public static k b() {
        return INSTANCE;
    }

    public int f() {
        return mode;
    }
}
