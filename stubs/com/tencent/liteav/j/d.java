// Stand-in for Tencent LiteAV (com.tencent.liteav.j.d): frame time helpers (a: the frame's time in us).
package com.tencent.liteav.j;

public class d {
    public static long a(com.tencent.liteav.d.e frame) {
        return frame == null ? 0 : frame.u();
    }
}
