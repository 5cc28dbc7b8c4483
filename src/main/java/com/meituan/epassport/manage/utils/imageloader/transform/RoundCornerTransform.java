/*
 * Rounds the corners of a bitmap in two steps. First, a passes the input, with the inherited
 * fields b_3 and c, through com.squareup.picasso.bitmap.a.a. It then redraws that result into a
 * same-sized ARGB_8888 bitmap, covering only a rounded rectangle of the configured radius. The
 * target bitmap comes from the object n.e() returns when its d call supplies one, and is freshly
 * allocated otherwise.
 */
package com.meituan.epassport.manage.utils.imageloader.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.b;
import com.bumptech.glide.n;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.d;

public class RoundCornerTransform extends d {

    /**
     * Corner radius in bitmap pixels, used as both the x and the y radius; 0 gives square corners.
     */
    public int radius = 0;

    public RoundCornerTransform(Context context, int radius) {
        super(context);
        // If a patch takes over here, radius keeps its initial value of 0.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(radius)}, this, changeQuickRedirect, 4674650)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(radius)}, this, changeQuickRedirect, 4674650);
            return;
        }
        this.radius = radius;
    }

    @Override
    public Bitmap a(final Bitmap paramBitmap) {
        if (PatchProxy.isSupport(new Object[]{paramBitmap}, this, changeQuickRedirect, 8595328)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{paramBitmap}, this, changeQuickRedirect, 8595328);
        }
        Bitmap bitmap = com.squareup.picasso.bitmap.a.a(paramBitmap, super.b_3, super.c);
        return applyRoundCorners(n.e(),bitmap);
    }


    public final Bitmap applyRoundCorners(b pool, Bitmap inBitmap) {
        if (PatchProxy.isSupport(new Object[]{pool, inBitmap}, this, changeQuickRedirect, 11493578)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{pool, inBitmap}, this, changeQuickRedirect, 11493578);
        }
        // A null input returns null without asking the pool for a bitmap.
        if (inBitmap == null) {
            return null;
        }
        // The output takes the input's own width and height. The createBitmap fallback guarantees
        // a non-null target when the pool returns null.
        Bitmap toTransform = pool.d(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (toTransform == null) {
            toTransform = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(toTransform);
        Paint paint = new Paint();
        // The shader paints source pixels at their own coordinates; CLAMP would only matter
        // outside the source bounds, which the full-size rectangle never reaches.
        paint.setShader(new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, (float)inBitmap.getWidth(), (float)inBitmap.getHeight());
        // Example: a 100x60 input with radius 8 yields a 100x60 bitmap whose corners follow
        // 8-pixel arcs. Pixels outside the arcs are not drawn, and anti-aliasing softens the
        // curved edge.
        canvas.drawRoundRect(rectF, (float)this.radius, (float)this.radius, paint);
        return toTransform;
    }

    @Override
    public String key() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15113907)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15113907);
        }
        return "com.bumptech.glide.load.resource.bitmap.CenterCropRoundCornerTransform";
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
