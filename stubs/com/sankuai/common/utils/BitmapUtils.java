// Stand-in for the common utils library (com.sankuai.common.utils): bitmap helpers.
package com.sankuai.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * A copy of bitmap with its corners rounded to roundPx, drawn inset px in from each edge. The
     * source is recycled when a copy is made (as Picasso transformations require). A null
     * bitmap, or roundPx and inset both 0 or less, gives the bitmap itself.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx, int inset) {
        if (bitmap == null || (roundPx <= 0 && inset <= 0)) {
            return bitmap;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = Math.max(0, roundPx);
        canvas.drawRoundRect(new RectF(inset, inset, bitmap.getWidth() - inset, bitmap.getHeight() - inset), r, r, paint);
        bitmap.recycle();
        return out;
    }
}
