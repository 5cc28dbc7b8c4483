// Stand-in for Tencent UGC SDK (com.tencent.ugc.o): facts of a video file (a cover, b duration ms, c size, d fps, e bitrate, f/g width/height, h audio sample rate).
package com.tencent.ugc;

import android.graphics.Bitmap;

public class o {
    public Bitmap a;
    public long b;
    public long c;
    public float d;
    public int e;
    public int f;
    public int g;
    public int h;
}
