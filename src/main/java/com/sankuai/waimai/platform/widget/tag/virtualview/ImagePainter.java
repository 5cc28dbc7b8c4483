/*
 * Paints a remote image into a tag element's clip path. A draw with no bitmap asks the listener to
 * load the uri through an ImageLoadCallback. The callback turns the bitmap into a clamped shader
 * scaled to the element size and asks for a redraw, and drawContent then fills the clip path with
 * that shader. The uri held in tag marks the current request, so results for other uris are
 * dropped.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.v4.util.Pools;

import com.sankuai.waimai.platform.widget.tag.virtualview.render.ElementTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.UriTag;

import java.util.Objects;

public class ImagePainter extends BaseTagRenderer<UriTag> {
    public static final Pools.Pool<ImagePainter> pool = new Pools.SynchronizedPool<>(128);

    public Object tag;
    public Bitmap bitmap2;
    public BitmapShader shader2;
    public boolean loaded;

    @NonNull
    public static ImagePainter obtain(@NonNull VirtualTagView.RenderCallback callback, ElementTag<UriTag> node) {
        ImagePainter pi = pool.acquire();
        if (pi == null) {
            pi = new ImagePainter();
        }
        pi.bind(callback, node);
        pi.setRecycled(false);
        return pi;
    }

    @Override
    public void reset() {
        // Clearing the request key means a late result from the previous binding no longer
        // matches, and the next draw requests its own uri.
        bitmap2 = null;
        shader2 = null;
        tag = null;
        super.reset();
    }

    @Override
    public void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, @NonNull UriTag render, Path clipPath) {
        if (render.uri == null) {
            return;
        }
        int width = node.offset.first;
        int height = node.offset.second;
        // Failures are not recorded, so while no bitmap has arrived every draw issues the request
        // again.
        if (this.bitmap2 == null) {
            String uri = render.uri.toString();
            this.tag = uri;
            // stays false while the request runs, so a synchronous result does not trigger a redraw
            loaded = false;
            listener.onEvent(uri, width, height, new ImageLoadCallback(width, height));
            loaded = true;
        }
        if (this.shader2 != null) {
            paint.setAntiAlias(true);
            paint.setShader(shader2);
            canvas.drawPath(clipPath, paint);
        }
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    public class ImageLoadCallback implements TagCallback.ResourceCallback {
        public int width;
        public int height;

        public ImageLoadCallback(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void onFail() {

        }

        @Override
        public void onLoaded(Bitmap bitmap, Object tag) {
            // ignore results of requests that are no longer current
            if (!Objects.equals(ImagePainter.this.tag, tag)) {
                return;
            }
            bitmap2 = bitmap;
            // A null bitmap leaves any earlier shader in place.
            if (bitmap != null) {
                shader2 = new BitmapShader(bitmap2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    // Example: a 100×50 bitmap in a 50×50 element scales by 0.5 horizontally and
                    // 1.0 vertically, so the shader covers the element exactly.
                    Matrix matrix = new Matrix();
                    matrix.setScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
                    shader2.setLocalMatrix(matrix);
                }
            }
            // Redraws only for results that arrive later; a result delivered during drawContent is
            // painted by the shader check that follows the request.
            if (loaded && bitmap != null) {
                listener.invalidate2();
            }
        }
    }
}
