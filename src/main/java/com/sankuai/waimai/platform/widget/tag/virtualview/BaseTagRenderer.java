/*
 * Draws one tag node onto a canvas in three layers: a background fill, the subclass's own content,
 * then a border stroke, all translated to the node's position and limited by one clip path. The
 * static create picks a renderer subclass from the type of the node's value, and bind attaches the
 * callback and the node. A background image is requested through the callback's onEvent. Its
 * bitmap comes back through imageCallback, becomes a scaled shader, and triggers invalidate2 so
 * that a later draw paints it. The cached fields (bitmap, shader, gradient, drawState) persist
 * across draws until reset returns them to their defaults for reuse.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.waimai.platform.widget.tag.BaseTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.BoxTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.ElementTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.OffsetTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.TextInfo;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.TextTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.UriTag;

import java.util.List;
import java.util.Objects;

/**
 * 基类
 *
 * @param <T> 渲染的内容
 */
public abstract class BaseTagRenderer<T> extends BaseTag {

    /**
     * Callback that does nothing and returns no drawable, so listener always has a usable value
     * before bind and after reset.
     */
    private static final class NoOpListener implements VirtualTagView.RenderCallback {

        @Override
        public void invalidate2() {

        }

        @Override
        public Drawable getDrawable(int thumbnail, int w, int h) {
            return null;
        }

        @Override
        public void onEvent(String ev, int w, int h, TagCallback.ResourceCallback listener) {

        }

    }

    public static final VirtualTagView.RenderCallback noOpListener = new NoOpListener();

    /**
     * Built in imageCallback from the loaded bitmap and scaled to the node's size; drawFill paints
     * with it while drawState is 0.
     */
    public BitmapShader shader;

    public LinearGradient gradient;

    public Bitmap bitmap;
    public Drawable drawable;
    public Path clipPath;
    public RectF rect;

    /**
     * Set by drawFill on each call: -1 nothing to fill, 0 image or icon, 1 solid color, 2
     * gradient.
     */
    public int drawState = -1;

    /**
     * False only while onEvent runs, so a synchronous onLoaded skips invalidate2 because the draw
     * in progress paints the new shader itself.
     */
    public boolean requestReturned;
    @NonNull
    public VirtualTagView.RenderCallback listener = noOpListener;
    public ElementTag<T> node;
    /**
     * URL of the latest image request; onLoaded drops results whose key differs.
     */
    public Object imageKey;

    public BaseTagRenderer() {
    }

    public abstract void drawContent(Canvas canvas, Paint paint, @NonNull T text, Path clipPath);

    /**
     * clipPath and rect are emptied but kept, so a reused instance does not allocate them again.
     */
    @Override
    public void reset() {
        listener = noOpListener;
        if (node != null) {
            node.release();
            node = null;
        }
        gradient = null;
        bitmap = null;
        shader = null;
        drawable = null;
        imageKey = null;
        drawState = -1;
        if (clipPath != null) {
            clipPath.reset();
        }
        if (rect != null) {
            rect.setEmpty();
        }
    }


    /**
     * Cached until reset, so later size changes do not rebuild it. gradientOrientation 0 spans the width, 1
     * spans the height; any other value leaves it null, and the fill then has no shader.
     */
    public final LinearGradient createGradient(@NonNull BoxTag.ImageTag conf) {
        if (gradient == null) {
            if (conf.gradientOrientation == 0) {
                // Example: node width 60 gives a gradient from x=0 to x=60, and CLAMP repeats the
                // end colors beyond that range.
                gradient = new LinearGradient(0, 0, node.offset.first, 0, conf.gradientStartColor, conf.gradientEndColor, Shader.TileMode.CLAMP);
                return gradient;
            }

            if (conf.gradientOrientation == 1) {
                gradient = new LinearGradient(0, 0, 0, node.offset.second, conf.gradientStartColor, conf.gradientEndColor, Shader.TileMode.CLAMP);
            }
        }
        return gradient;
    }

    /**
     * One shared RectF is returned, and the next call overwrites it, so callers must not keep it.
     */
    @NonNull
    public final RectF obtainRect(float l, float t, float r, float b) {
        if (rect == null) {
            rect = new RectF();
        }
        rect.set(l, t, r, b);
        return rect;
    }

    /**
     * Insets the shape by offset on every side. Each of the four corner radii is used for both x
     * and y and reduced by offset, so the inner curve follows the outer one. Example: w 100, h 40,
     * offset 1 gives rect (1,1,99,39), and radius 8 becomes 7. Null or fewer than four radii give
     * a plain rectangle. The result is the shared clipPath field, so each call replaces the
     * previous shape.
     */
    public final Path buildClipPath(float[] radii, int w, int h, float offset) {
        if (clipPath == null) {
            clipPath = new Path();
        }
        clipPath.reset();
        if (radii == null || radii.length < 4) {
            clipPath.addRect(offset, offset, w - offset, h - offset, Path.Direction.CW);
            return clipPath;
        }
        // Radii order follows Path.addRoundRect: top-left, top-right, bottom-right, bottom-left.
        clipPath.addRoundRect(obtainRect(offset, offset, w - offset, h - offset),
                new float[]{radii[0] - offset, radii[0] - offset,
                        radii[1] - offset, radii[1] - offset,
                        radii[2] - offset, radii[2] - offset,
                        radii[3] - offset, radii[3] - offset}, Path.Direction.CW);
        return clipPath;
    }


    /**
     * A list value maps to ListTagRenderer when it is empty or its first element is an ElementTag.
     * A non-empty list of anything else returns null. Any non-list value, including null, goes to
     * PooledItem.
     */
    public static BaseTagRenderer<?> create(VirtualTagView.RenderCallback l, ElementTag<?> node) {
        // 根据节点内容的类型选择对应的渲染器
        Object obj = node.value;
        BaseTagRenderer<?> ret = null;
        if (obj instanceof UriTag) {
            ret = ImagePainter.obtain(l, (ElementTag<UriTag>) node);
        } else if (obj instanceof TextInfo) {
            ret = TextPainter.obtain(l, (ElementTag<TextInfo>) node);
        } else if (obj instanceof TextTag) {
            ret = IconPainter.obtain(l, (ElementTag<TextTag>) node);
        } else if (obj instanceof List) {
            List<?> list = (List<?>) obj;
            if (list.isEmpty()) {
                ret = ListTagRenderer.obtain(l, (ElementTag<List<ElementTag<?>>>) node);
            } else if (list.get(0) instanceof ElementTag) {
                ret = ListTagRenderer.obtain(l, (ElementTag<List<ElementTag<?>>>) node);
            }
        } else {
            ret = PooledItem.obtain(l, (ElementTag) node);
        }
        return ret;
    }

    public void bind(@NonNull VirtualTagView.RenderCallback l, ElementTag<T> item) {
        this.listener = l;
        this.node = item;
    }

    /**
     * The fill uses the computed path as its shape. Content receives the same path, and the stroke
     * traces it on top.
     */
    public void draw(Canvas canvas, Paint paint, Path clip) {
        if (node == null) return;
        BoxTag box = node.style;
        final T obj = node.value;
        Path path = null;
        if (box != null && box.badge != null) {
            final BoxTag.ArcTag border = box.badge;
            // A stroke is centered on its path, so insetting by half the width keeps the border
            // inside the node. Example: strokeWidth 2 gives an inset of 1.
            path = buildClipPath(border.radii, node.offset.first, node.offset.second, border.strokeWidth * 0.5f);
        }

        if (clip != null) {
            if (path != null) {
                // clip is in parent coordinates while path is node-local, so the path is shifted
                // out, intersected, then shifted back.
                path.offset(node.position.first, node.position.second);
                path.op(clip, Path.Op.INTERSECT);
                path.offset(-node.position.first, -node.position.second);
            } else {
                if (clipPath == null) {
                    clipPath = new Path();
                }
                // Without a border, the incoming clip is copied into clipPath, moved into this
                // node's local coordinates.
                clip.offset(-node.position.first, -node.position.second, clipPath);
                path = clipPath;
            }
        }
        // With neither border nor clip, fills and images draw into the node's plain bounds.
        if (path == null) {
            path = buildClipPath(null, node.offset.first, node.offset.second, 0);
        }

        // The save count lets restoreToCount undo the translation, so siblings drawn afterwards
        // are unaffected.
        final int save = canvas.save();
        canvas.translate(node.position.first, node.position.second);
        if (box != null) {
            if (box.label != null && box.label.isVisible()) {
                paint.reset();
                drawFill(canvas, paint, box.label, path);
            }
        }

        if (obj != null) {
            paint.reset();
            drawContent(canvas, paint, obj, path);
        }

        // The stroke is drawn last so the border sits above the fill and the content.
        if (box != null && box.badge != null) {
            paint.reset();
            drawStroke(canvas, paint, box.badge, path);
        }
        canvas.restoreToCount(save);
    }

    public final void drawFill(Canvas canvas, Paint paint, @NonNull BoxTag.ImageTag fill, Path clipPath) {
        if (TextUtils.isEmpty(fill.imageUrl) && fill.iconRes == null) {
            if (fill.hasGradient()) {
                drawState = 2;
            } else if (fill.color != null) {
                drawState = 1;
            } else {
                drawState = -1;
            }
        } else {
            drawState = 0;
            int w = (int) (node.offset.first + 0.5f);
            int h = (int) (node.offset.second + 0.5f);
            if (bitmap == null) {
                // Neither branch sets bitmap on its own, so the image request or the icon lookup
                // repeats on every draw until onLoaded supplies a bitmap.
                if (!TextUtils.isEmpty(fill.imageUrl)) {
                    // The image URL takes precedence over iconRes. The key lets imageCallback ignore
                    // results from an earlier request.
                    imageKey = fill.imageUrl;
                    // 加载期间同步回调时不触发重绘
                    requestReturned = false;
                    listener.onEvent(fill.imageUrl, w, h, imageCallback);
                    requestReturned = true;
                } else {
                    drawable = listener.getDrawable(fill.iconRes, w, h);
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // With drawState 0 but no shader or drawable yet, nothing is painted until the image
        // arrives.
        if (drawState == 0) {
            if (shader != null) {
                paint.setShader(shader);
                canvas.drawPath(clipPath, paint);
            } else if (drawable != null) {
                // The drawable is bounded to the node's size in local coordinates rather than
                // shaped by the clip path.
                drawable.setBounds(0, 0, node.offset.first, node.offset.second);
                drawable.draw(canvas);
            }
        } else if (drawState == 2) {
            paint.setShader(createGradient(fill));
            canvas.drawPath(clipPath, paint);
        } else if (drawState == 1) {
            paint.setColor(fill.color);
            canvas.drawPath(clipPath, paint);
        }
    }

    public final void drawStroke(Canvas canvas, Paint paint, @NonNull BoxTag.ArcTag border, Path clipPath) {
        // Without a color no border is drawn, although draw still applied the half-stroke inset to
        // the path.
        if (border.color == null) return;
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border.strokeWidth);
        paint.setColor(border.color);
        canvas.drawPath(clipPath, paint);
    }

    public TagCallback.ResourceCallback imageCallback = new TagCallback.ResourceCallback() {

        @Override
        public void onLoaded(Bitmap map, Object key) {
            // Results for a URL other than the latest request are ignored.
            if (!Objects.equals(key, imageKey)) return;
            bitmap = map;
            if (bitmap != null) {
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                OffsetTag offsetTag = node.offset;
                int w = offsetTag.first, h = offsetTag.second;
                // Example: a 120x48 bitmap on a 60x24 node gets a scale of 0.5 on both axes, so
                // the image fills the node exactly; a different aspect ratio stretches it.
                if (w != bitmap.getWidth() || h != bitmap.getHeight()) {
                    Matrix matrix = new Matrix();
                    matrix.setScale(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
                    shader.setLocalMatrix(matrix);
                }
            }
            if (requestReturned && bitmap != null) {
                listener.invalidate2();
            }
        }

        // A failure leaves drawState at 0 with no shader, so the fill area stays empty.
        @Override
        public void onFail() {

        }
    };
}
