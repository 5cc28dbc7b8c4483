// Stand-in for Tencent UGC SDK (com.tencent.ugc.f): recording settings (a resolution, b fps, c bitrate, d gop, e front camera, f/g min/max duration ms, h needs edit, i touch focus).
package com.tencent.ugc;

public class f {
    public int a;
    public int b;
    public int c;
    public int d;
    public boolean e;
    public int f;
    public int g;
    public boolean h;
    public boolean i;
}
