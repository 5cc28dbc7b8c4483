// Stand-in for Tencent LiteAV (com.tencent.liteav.j.a): bitmap helpers (c: the bitmap rotated by the given degrees).
package com.tencent.liteav.j;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class a {
    public static Bitmap c(float degrees, Bitmap bitmap) {
        if (bitmap == null || degrees == 0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
