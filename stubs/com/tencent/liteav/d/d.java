// Stand-in for Tencent LiteAV (com.tencent.liteav.d.d): beauty parameters (f level, g/h eye and face lookup bitmaps, c eye scale, e cheek scale).
package com.tencent.liteav.d;

import android.graphics.Bitmap;

public class d {
    public float beautyLevel;
    public Bitmap eyeLookup;
    public Bitmap faceLookup;
    public float eyeScale;
    public float cheekScale;

    public float f() {
        return beautyLevel;
    }

    public Bitmap g() {
        return eyeLookup;
    }

    public Bitmap h() {
        return faceLookup;
    }

    public float c() {
        return eyeScale;
    }

    public float e() {
        return cheekScale;
    }
}
