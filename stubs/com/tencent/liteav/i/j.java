// Stand-in for Tencent LiteAV (com.tencent.liteav.i.j): a sticker/paster: bitmap (a), place (b), shown from c to d ms.
package com.tencent.liteav.i;

import android.graphics.Bitmap;

public class j {
    public Bitmap a;
    public g b;
    public long c;
    public long d;
}
