// Stand-in for Tencent LiteAV (com.tencent.liteav.i.g): where an overlay sits on the frame (a x, b y, c width, as fractions of the frame).
package com.tencent.liteav.i;

public class g {
    public float a;
    public float b;
    public float c;
}
