/*
 * Turns an ImageView into a crop editor: touches become pan, pinch and fling moves, the image is
 * kept covering a crop rectangle, a dimmed overlay with border and grid is drawn around that
 * rectangle, and the chosen region is rendered to a saved file by a background task. The image's
 * position comes from two matrices: baseMatrix fits the drawable into the view, and suppMatrix
 * holds the user's edits on top. computeDisplayMatrix joins them into displayMatrix, and
 * applyMatrix pushes the result to the view. Gestures from ScaleDragDetector and ZoomRunnable
 * reach TransformListener, which edits suppMatrix, clamps it against cropRect and reapplies it.
 * cropRect is only meaningful after layout, because initCropRect sizes it from the view's width
 * and height.
 */
package com.sankuai.waimai.ugc.creator.widgets.imageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.sankuai.waimai.foundation.utils.DensityUtils;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.utils.FloatUtils;
import com.sankuai.waimai.ugc.creator.utils.ImageFileUtils;
import com.sankuai.waimai.ugc.creator.utils.task.BackgroundTask;
import com.sankuai.waimai.ugc.creator.utils.task.TaskRunner;

/**
 * The constructor registers the helper as the view's touch and layout listener. Touch callbacks
 * and view-posted runnables all run on the UI thread and share the public fields below.
 */
public final class CropImageHelper implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Set by keepInBounds to the crop edge the image was last snapped to. LEFT means the
     * horizontal shift equalled the left gap, so the image's left edge now sits on cropRect.left;
     * RIGHT is the same for the right edge. NONE means no horizontal shift was needed.
     */
    public int horizontalEdge = HORIZONTAL_EDGE_NONE;
    private static final int HORIZONTAL_EDGE_NONE = -1;
    private static final int HORIZONTAL_EDGE_LEFT = 0;
    private static final int HORIZONTAL_EDGE_RIGHT = 1;
    public int verticalEdge = VERTICAL_EDGE_NONE;
    private static final int VERTICAL_EDGE_NONE = -1;
    private static final int VERTICAL_EDGE_TOP = 0;
    private static final int VERTICAL_EDGE_BOTTOM = 1;

    /**
     * animDuration is in milliseconds. ZoomRunnable divides elapsed wall-clock time by it, so a
     * bounce-back reaches its target after 200 ms, with the interpolator shaping the curve.
     */
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public int animDuration = 200;

    /**
     * Crop width divided by height, stored by initCropRect; 0.75 gives a crop 3 wide for every 4
     * tall. It stays 0 until initCropRect first runs.
     */
    public float aspectRatio;

    /**
     * Limits for getScale(), which measures suppMatrix alone, so 1 means the base-fitted size.
     * initCropRect resets minScale to the scale at which the image just covers the crop and sets
     * maxScale to three times that.
     */
    public float minScale = 1f;
    public float maxScale = 3f;

    /**
     * onTouch rewrites verticalLocked on every event, and onDrag reads it when deciding whether
     * the parent may intercept.
     */
    public boolean horizontalLocked = false;
    public boolean verticalLocked = false;

    /**
     * baseMatrix maps drawable pixels into the view. suppMatrix adds pan, zoom and rotation in
     * view coordinates. displayMatrix is the reused result of base followed by supp, so anyone
     * holding it sees later changes.
     */
    public Matrix baseMatrix = new Matrix();
    public Matrix suppMatrix = new Matrix();
    public Matrix displayMatrix = new Matrix();
    /**
     * Scratch array refilled by every getMatrixValue call.
     */
    public float[] matrixValues = new float[9];
    /**
     * getDisplayRect and getDrawableBounds return these shared rects, and the next call overwrites
     * them, so copy a result that must survive.
     */
    public RectF displayRect = new RectF();
    public RectF drawableRect = new RectF();

    /**
     * cropAsync applies the display matrix, which is built from the drawable's intrinsic size, to
     * this bitmap, so the two are expected to have the same dimensions.
     */
    public Bitmap bitmap;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * cropRect is in view coordinates and stays null until initCropRect. While it is null, panning
     * and flinging clamp to the view bounds, scaleToFillCrop and keepInBounds do nothing, and no
     * overlay is drawn.
     */
    public Path cropPath;
    public RectF cropRect;
    public int cropPadding;
    public Paint paint;
    public int overlayColor;
    public int borderColor;
    /**
     * borderWidth and gridWidth are raw pixel stroke widths, while cropPadding is converted from
     * 12 dp.
     */
    public int borderWidth;
    public int gridWidth;
    public boolean showGrid = true;

    public ImageView imageView;
    public ScaleDragDetector scaleDragDetector;
    public GestureDetector gestureDetector;
    /**
     * Holds the active fling so that the next ACTION_DOWN can stop it; each new fling replaces it.
     */
    public FlingRunnable flingRunnable;
    public TransformListener listener;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    /**
     * Cleared by disable(). When false, onTouch runs nothing and returns false, so the view goes
     * on to handle the touch itself.
     */
    public boolean touchEnabled = true;

    @SuppressLint("ClickableViewAccessibility")
    public CropImageHelper(ImageView imageView) {
        // Receives gestures from ScaleDragDetector and animated zoom steps from ZoomRunnable. Each
        // path edits suppMatrix and then pushes the new display matrix to the view.
        listener = new TransformListener() {
            @Override
            public void onDrag(float dx, float dy) {
                // While a pinch is active, translation arrives through onScaleAndDrag, so a
                // single-finger delta is not applied here as well.
                if (scaleDragDetector.isScaling()) {
                    return;
                }
                // translateBy clamps the delta so the move cannot open empty space inside the
                // crop.
                translateBy(dx, dy);

                ViewParent parent = imageView.getParent();
                if (parent != null) {
                    // While dragging, let the parent intercept touch events only when the image is already at an edge
                    parent.requestDisallowInterceptTouchEvent(!(horizontalLocked && (!scaleDragDetector.isScaling() && !verticalLocked && ((horizontalEdge == HORIZONTAL_EDGE_LEFT && dx >= 1f) || (horizontalEdge == HORIZONTAL_EDGE_RIGHT && dx <= -1f) || (verticalEdge == VERTICAL_EDGE_TOP && dy >= 1f) || (verticalEdge == VERTICAL_EDGE_BOTTOM && dy <= -1f)))));
                }
            }

            @Override
            public void onFling(float startX, float startY, float velocityX, float velocityY) {
                // Fling!
                flingRunnable = new FlingRunnable(imageView.getContext());
                // Each fling gets a new OverScroller. The runnable is posted once and then reposts
                // itself every animation frame until the scroller finishes.
                flingRunnable.fling(velocityX, velocityY);
                imageView.post(flingRunnable);
            }

            @Override
            public void onScaleAndDrag(float scale, float focalX, float focalY, float dx, float dy) {
                // Zooming in is refused once the scale reaches maxScale, but zooming out always
                // passes. The check happens before scaling, so one step can overshoot: at 2.9 with
                // a factor of 1.1 the scale becomes 3.19, and onTouch animates it back to 3 on
                // release.
                if (getScale() < maxScale || scale < 1f) {
                    suppMatrix.postScale(scale, scale, focalX, focalY);
                    translateBy(dx, dy);
                    // keepInBounds slides the image back toward any crop edge that scaling about
                    // the focal point uncovered. Unlike updateMatrix, this skips scaleToFillCrop,
                    // so a pinch can go below minScale until release.
                    restoreMatrix();
                }
            }

            @Override
            public void onScale(float scale, float focalX, float focalY) {
                // ZoomRunnable's animated steps also come through here, so they share the maxScale
                // gate and the bounds restore.
                onScaleAndDrag(scale, focalX, focalY, 0f, 0f);
            }
        };

        // Setting the touch listener replaces any OnTouchListener already on the view. Clearing
        // padding makes view coordinates and image-matrix coordinates the same, which the crop
        // math depends on.
        this.imageView = imageView;

        // Ensure we don't still have padding.
        imageView.setPadding(0, 0, 0, 0);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        // Layout-editor previews stop here, leaving the detectors, paint and path null. onTouch
        // null-checks the detectors for this case.
        if (imageView.isInEditMode()) {
            return;
        }

        // Create the cropPath where we'll store a path used to clip out the cropped content
        cropPath = new Path();

        // Create our Paint object
        paint = new Paint();

        // Overlay, border and grid styles
        cropPadding = DensityUtils.dp2px(imageView.getContext(), 12);
        // Black at half alpha, which dims everything outside the crop.
        overlayColor = Color.parseColor("#80000000");
        borderColor = Color.parseColor("#ffffffff");
        borderWidth = 2;
        gridWidth = 1;

        // 初始化拖动手势探测器
        scaleDragDetector = new ScaleDragDetector(imageView.getContext(), listener);
        // 初始化双击手势探测器
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(imageView);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The click listener fires for every confirmed single tap, even outside the image.
                // The return value only reports whether the tap hit the displayed image, and
                // onTouch uses it for its handled result.
                if (clickListener != null) {
                    clickListener.onClick(imageView);
                }
                RectF displayRect = getDisplayRect();
                if (null == displayRect) {
                    return false;
                }
                final float x = e.getX(), y = e.getY();
                if (displayRect.contains(x, y)) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击时禁用缩放
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }

    /**
     * Enlarges suppMatrix about the crop centre just enough for the displayed image to cover the
     * crop on both axes, and never shrinks it. For example, a 600x400 crop over an image shown at
     * 500x500 gives max(1.2, 0.8) = 1.2, so the image grows to 600x600. It only edits suppMatrix;
     * updateMatrix then runs keepInBounds and applies the result.
     */
    public final void scaleToFillCrop() {
        RectF dRect = getDisplayRect();

        if (dRect == null) {
            return;
        }
        if (cropRect == null) {
            return;
        }

        // 四条边
        final float l = cropRect.left;
        final float t = cropRect.top;
        final float r = cropRect.right;
        final float b = cropRect.bottom;

        // 尺寸
        final float width = cropRect.width();
        final float height = cropRect.height();

        float deltaScale = Math.max(width / dRect.width(), height / dRect.height());

        // Make sure we don't scale less than 1f
        if (deltaScale > 1f) {
            suppMatrix.postScale(deltaScale, deltaScale, (l + r) * 0.5f, (t + b) * 0.5f);
        }
    }

    // 这个crop需要获得两个矩阵相交的部分
    public void cropAsync(final CropCallback callback) {
        final float[] crop = getCropIntersection();
        if (bitmap == null || crop == null || callback == null) {
            return;
        }

        final Matrix displayMatrix = getDisplayMatrixCopy();
        CropBitmapTask cropBitmapTask = new CropBitmapTask(bitmap, crop, displayMatrix) {
            @Override
            public void onResult(ImageData data) {
                callback.onCrop(data);
            }
        };
        TaskRunner.execute(cropBitmapTask);
    }

    // Drawable bounds mapped by the base matrix only
    public RectF getDrawableBounds() {
        Drawable d = imageView.getDrawable();
        if (d != null) {
            drawableRect.set(0f, 0f, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            baseMatrix.mapRect(drawableRect);

            return drawableRect;
        }
        return null;
    }

    public Matrix getDisplayMatrixCopy() {
        Matrix matrix = new Matrix();
        getDisplayMatrixInto(matrix);
        return matrix;
    }

    /**
     * Returns the rectangle of displayed image. Left, top, right, and bottom are the coordinates
     * of the image's displayed edges.
     */
    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d != null) {
            displayRect.set(0f, 0f, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // As a side effect this refreshes displayMatrix, so getDisplayMatrix reflects current
            // state after any call here.
            computeDisplayMatrix().mapRect(displayRect);
            return displayRect;
        }
        return null;
    }

    /**
     * The order matters: baseMatrix fits the drawable first, and suppMatrix then acts in view
     * space. That is why suppMatrix pivots such as the crop centre are given in view coordinates.
     */
    public final Matrix computeDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * 计算图片显示区域与裁剪区域的位置差
     */
    @Nullable
    public float[] getCropIntersection() {
        // 图片区域
        final RectF displayRect = getDisplayRect();
        // bitmap 和 cropRect 是否相交
        if (cropRect == null || displayRect == null || !RectF.intersects(cropRect, displayRect)) {
            return null;
        }

        // 计算相交的四条边
        float left = Math.max(cropRect.left, displayRect.left);
        float top = Math.max(cropRect.top, displayRect.top);
        float right = Math.min(cropRect.right, displayRect.right);
        float bottom = Math.min(cropRect.bottom, displayRect.bottom);

        // 当前bitmap x y w h
        float[] crop = new float[4];
        // Offsets are measured from the displayed image's top-left corner. Bitmap.createBitmap
        // with a matrix puts the transformed image's bounds at that same origin, so these values
        // index directly into the scaled bitmap. For example, an image shown at 50..650 by
        // 100..900 with a crop at 100..500 by 200..800 gives [50, 100, 400, 600].
        crop[0] = left - displayRect.left;
        crop[1] = top - displayRect.top;
        crop[2] = right - left;
        crop[3] = bottom - top;
        return crop;
    }

    /**
     * Copies all nine values into the shared matrixValues array and returns the one at valueIndex,
     * which is a Matrix constant such as MSCALE_X.
     */
    public final float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /**
     * Takes the length of suppMatrix's first column (scaleX, skewY), so the value stays right
     * after rotate90. A quarter turn at scale 2 has MSCALE_X 0 and MSKEW_Y -2, which gives 2.
     * baseMatrix is excluded.
     */
    public float getScale() {
        return (float) Math.sqrt((float) Math.pow(getMatrixValue(suppMatrix, Matrix.MSCALE_X), 2) + (float) Math.pow(getMatrixValue(suppMatrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * Returns an independent copy that callers can store and later hand back to setSuppMatrix to
     * restore an edit state.
     */
    public Matrix getSuppMatrix() {
        Matrix matrix = new Matrix();
        copySuppMatrix(matrix);
        return matrix;
    }

    public float[] getSuppMatrixValues() {
        Matrix m = getSuppMatrix();
        float[] matrixValues = new float[9];
        m.getValues(matrixValues);
        return matrixValues;
    }

    /**
     * invalidate schedules a redraw, so drawCropOverlay runs again without the thirds grid.
     */
    public void hideGrid() {
        showGrid = false;
        imageView.invalidate();
    }

    // 1. 遮住 cropRect 以外的区域
    // 2. 画上 cropRect 区域的边框
    public void drawCropOverlay(Canvas canvas) {
        // 如果外层没有设置cropRect，就不画了
        if (cropRect == null) {
            return;
        }

        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();

        // Define the four sections of the cropped area
        final float l = cropRect.left;
        final float t = cropRect.top;
        final float r = cropRect.right;
        final float b = cropRect.bottom;

        final float width = cropRect.width();
        final float height = cropRect.height();

        /**
         * 遮住裁剪框以外的内容
         */
        canvas.save();
        // 重置裁剪路径
        cropPath.reset();
        cropPath.addRect(l, t, r, b, Path.Direction.CCW);
        // 将画笔重置，设置画笔属性
        paint.reset();
        paint.setColor(overlayColor);
        // Clipping out the crop lets the full-view rect below dim only the area outside it. API 28
        // and up use clipOutPath. Older levels XOR the crop with the current clip, which for a
        // crop inside the view leaves the same outside area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipOutPath(cropPath);
        } else {
            //noinspection deprecation
            canvas.clipPath(cropPath, Region.Op.XOR);
        }
        // 画一个矩形
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
        // Restoring drops the clip, so the border and grid below draw inside the crop.
        canvas.restore();

        /**
         * 画边框
         */
        // 将画笔重置，设置画笔属性
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // Draw border
        canvas.drawRect(l + borderWidth / 2f, t + borderWidth / 2f, r - borderWidth / 2f, b - borderWidth / 2f, paint);

        if (!showGrid) {
            return;
        }

        /**
         * 画格子
         */
        // 将画笔重置，设置画笔属性
        paint.reset();
        paint.setColor(borderColor);
        paint.setStrokeWidth(gridWidth);
        // Draw the horizontal grid lines
        canvas.drawLine(l, t + height / 3, r, t + height / 3, paint);
        canvas.drawLine(l, t + height * 2 / 3, r, t + height * 2 / 3, paint);
        // Draw the vertical grid lines
        canvas.drawLine(l + width / 3, t, l + width / 3, b, paint);
        canvas.drawLine(l + width * 2 / 3, t, l + width * 2 / 3, b, paint);
    }

    /**
     * Each axis is clamped separately against the crop, or against the view when there is no crop.
     * The delta is then posted and the view gets the new matrix immediately.
     */
    public final void translateBy(float dx, float dy) {
        dx = calcHorizontalDelta(dx);
        dy = calcVerticalDelta(dy);

        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /**
     * Rotates a quarter turn counter-clockwise about the view centre, then rebuilds the crop with
     * the swapped ratio. A 0.75 crop becomes 4/3 and the reverse; any other ratio becomes the
     * current crop's height over width. On a 1080x1920 view, a 1008x1344 crop becomes 1008x756,
     * and the image is scaled by 756/1008 = 0.75. That way the side that was horizontal now
     * matches the new crop height.
     */
    public void rotate90() {
        // 旋转逻辑
        float deg = -90.0F;
        suppMatrix.postRotate(deg, getCenterX(), getCenterY());

        // 旋转后要维护cropRect
        if (cropRect != null) {
            float ratio;
            if (aspectRatio == 0.75f) {
                ratio = 4.0f / 3.0f;
            } else if (aspectRatio == 4.0f / 3f) {
                ratio = 0.75f;
            } else {
                ratio = cropRect.height() / cropRect.width();
            }
            applyZoomToCrop(ratio, true, false);
        }

        applyMatrix();
    }

    /**
     * Switches the crop to a new ratio. When the image is centred on the crop and matches it, or
     * its base-fitted size, in width or height, applyZoomToCrop rescales the image to cover the
     * new crop exactly, which may shrink as well as enlarge it. Otherwise only the frame is
     * rebuilt, and updateMatrix enlarges and slides the image as needed.
     */
    public void zoomTo(float aspectRatio) {
        RectF displayRect = getDisplayRect();
        RectF drawableRect = getDrawableBounds();

        boolean isStraightImage = cropRect != null && displayRect != null && drawableRect != null
                && FloatUtils.isEqual(cropRect.centerX(), displayRect.centerX()) && FloatUtils.isEqual(cropRect.centerY(), displayRect.centerY())
                && (FloatUtils.isEqual(cropRect.width(), displayRect.width()) || FloatUtils.isEqual(cropRect.height(), displayRect.height())
                || FloatUtils.isEqual(drawableRect.width(), displayRect.width()) || FloatUtils.isEqual(drawableRect.height(), displayRect.height()));

        // 切换尺寸
        if (isStraightImage) {
            applyZoomToCrop(aspectRatio, false, true);
        } else {
            initCropRect(aspectRatio);
        }
        updateMatrix();
    }

    /**
     * Does nothing without a drawable. updateMatrix then enforces cover and bounds for the current
     * crop, so the result can differ from the stored matrix when the crop has changed.
     */
    public void setSuppMatrix(Matrix matrix) {
        if (matrix == null) {
            return;
        }

        if (imageView.getDrawable() == null) {
            return;
        }

        suppMatrix.set(matrix);
        updateMatrix();
    }

    /**
     * Refits the drawable with centred aspect-fit and discards all user edits. For example, a
     * 2000x1000 drawable in a 1000x1000 view gets scale 0.5 and shows at 0,250 to 1000,750.
     * updateMatrix then enlarges the image to cover any existing crop.
     */
    public final void resetBaseMatrix() {
        final Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }

        // bitmap size
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();

        baseMatrix.reset();

        final float mWidth = getViewWidth();
        final float mHeight = getViewHeight();

        final RectF mTempDst = new RectF(0, 0, mWidth, mHeight);
        final RectF mTempSrc = new RectF(0, 0, drawableWidth, drawableHeight);

        baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.CENTER);

        suppMatrix.reset();
        updateMatrix();
    }

    /**
     * Builds the largest centred rect of the given ratio that fits inside the view minus
     * cropPadding on every side. For example, a 1080x1920 view with padding 36 and ratio 0.75
     * tests 1008/0.75 = 1344 against 1848; that fits, so the crop is 1008x1344 at 36,288 to
     * 1044,1632. A new RectF replaces the old one, so references to the previous cropRect go
     * stale.
     */
    public final void initCropRect(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // crop w h
        final int cWidth = getViewWidth();
        final int cHeight = getViewHeight();

        // crop x y
        float cx = cWidth * 0.5f;
        float cy = cHeight * 0.5f;

        // crop area width height
        float width;
        float height;
        // 防止框超出屏幕
        if ((cWidth - cropPadding * 2) / aspectRatio <= cHeight - cropPadding * 2) {
            width = cWidth - cropPadding * 2;
            height = width / aspectRatio;
        } else {
            height = cHeight - cropPadding * 2;
            width = height * aspectRatio;
        }

        // four sides
        float l = cx - width / 2;
        float t = cy - height / 2;
        float r = l + width;
        float b = t + height;

        // 初始化cropRect
        cropRect = new RectF();
        cropRect.set(l, t, r, b);

        // 初始化缩放范围
        RectF dRect = getDisplayRect();
        if (dRect != null) {
            float wScale = width / dRect.width();
            float hScale = height / dRect.height();

            minScale = Math.max(wScale, hScale) * getScale();
            maxScale = minScale * 3;
        }

        // This only redraws the overlay. The image matrix is untouched, so callers must apply it
        // themselves.
        imageView.invalidate();
    }

    // w h 基于前一个单位
    public final void applyZoomToCrop(float aspectRatio, boolean straightToVertical, boolean scaleImage) {
        RectF displayRect = getDisplayRect();
        if (cropRect == null || displayRect == null) {
            return;
        }

        // old cropRect
        float width = cropRect.width();
        // new cropRect
        initCropRect(aspectRatio);

        float scale = 1f;
        if (straightToVertical) {
            scale = cropRect.height() / width;
        } else if (scaleImage) {
            scale = Math.max(cropRect.width() / displayRect.width(), cropRect.height() / displayRect.height());
        }

        if (scale != 1f) {
            suppMatrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
        }
    }

    /**
     * 处理缩放和bitmap移动
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        boolean handled = false;

        if (ImageViewUtils.hasDrawable((ImageView) v) && touchEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewParent parent = v.getParent();
                    // First, disable the Parent from intercepting the touch
                    // event
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // If we're flinging, and the user presses down, cancel
                    // fling
                    stopFling();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:

                    // If the user has zoomed less than min scale, zoom back
                    // to min scale
                    if (getScale() < minScale) {

                        RectF rect = getDisplayRect();
                        if (rect != null) {
                            v.post(new ZoomRunnable(getScale(), minScale,
                                    rect.centerX(), rect.centerY()));
                            handled = true;
                        }


                    } else if (getScale() > maxScale) {
                        RectF rect = getDisplayRect();
                        if (rect != null) {
                            v.post(new ZoomRunnable(getScale(), maxScale,
                                    rect.centerX(), rect.centerY()));
                            handled = true;
                        }
                    }
                    break;
            }

            // Let the scale/drag detector handle the event
            if (null != scaleDragDetector) {
                // verticalLocked ends up true only when this event neither began nor continued a
                // scale or drag, as with a plain tap.
                final boolean wasScaling = scaleDragDetector.isScaling();
                final boolean wasDragging = scaleDragDetector
                        .isDragging();

                handled = scaleDragDetector.onTouchEvent(ev);
                final boolean didntScale = !wasScaling && !scaleDragDetector.isScaling();
                final boolean didntDrag = !wasDragging && !scaleDragDetector.isDragging();

                verticalLocked = didntScale && didntDrag;
            }

            if (null != gestureDetector && gestureDetector.onTouchEvent(ev)) {
                handled = true;
            }
        }

        return handled;
    }

    /**
     * Limits dx so the image keeps covering the crop, and if the image is narrower, keeps it
     * inside. For example, with a crop at 100..500 and an image at 50..600, the gaps are 50 and
     * -100. A dx of 80 becomes 50, so the left edges meet. A dx of -150 becomes -100, so the right
     * edges meet.
     */
    public final float calcHorizontalDelta(float dx) {
        if (dx != 0) {
            RectF displayRect = getDisplayRect();
            if (displayRect != null) {

                int viewWidth = getViewWidth();

                float distanceToLeftEdge;
                float distanceToRightEdge;

                if (cropRect != null) {
                    distanceToLeftEdge = cropRect.left;
                    distanceToRightEdge = cropRect.right;
                } else {
                    distanceToLeftEdge = 0;
                    distanceToRightEdge = viewWidth;
                }

                final float imageLeftEdgeToLeftLimit = distanceToLeftEdge - displayRect.left;
                final float imageRightEdgeToRightLimit = distanceToRightEdge - displayRect.right;

                // Limit the movement so the image keeps covering the crop area
                if (imageLeftEdgeToLeftLimit > 0 && imageRightEdgeToRightLimit > 0) {
                    dx = dx >= 0 ? Math.min(imageRightEdgeToRightLimit, dx) : 0;
                } else if (imageLeftEdgeToLeftLimit >= 0 && imageRightEdgeToRightLimit <= 0) {
                    dx = dx >= 0 ? Math.min(imageLeftEdgeToLeftLimit, dx) : Math.max(imageRightEdgeToRightLimit, dx);
                } else if (imageLeftEdgeToLeftLimit <= 0 && imageRightEdgeToRightLimit >= 0) {
                    dx = dx >= 0 ? Math.min(imageRightEdgeToRightLimit, dx) : Math.max(imageLeftEdgeToLeftLimit, dx);
                } else {
                    dx = dx >= 0 ? 0 : Math.max(imageLeftEdgeToLeftLimit, dx);
                }
            }
        }
        return dx;
    }

    /**
     * Uses the same four cases as calcHorizontalDelta, on the vertical axis with the crop's top
     * and bottom or the view height.
     */
    public final float calcVerticalDelta(float dy) {
        if (dy != 0) {
            RectF displayRect = getDisplayRect();
            if (displayRect != null) {
                int viewHeight = getViewHeight();

                float distanceToTopEdge;
                float distanceToBottomEdge;

                if (cropRect != null) {
                    distanceToTopEdge = cropRect.top;
                    distanceToBottomEdge = cropRect.bottom;
                } else {
                    distanceToTopEdge = 0;
                    distanceToBottomEdge = viewHeight;
                }

                final float imageTopEdgeToTopLimit = distanceToTopEdge - displayRect.top;
                final float imageBottomEdgeToBottomLimit = distanceToBottomEdge - displayRect.bottom;

                // Limit the movement so the image keeps covering the crop area
                if (imageTopEdgeToTopLimit > 0 && imageBottomEdgeToBottomLimit > 0) {
                    dy = dy >= 0 ? Math.min(imageBottomEdgeToBottomLimit, dy) : 0;
                } else if (imageTopEdgeToTopLimit >= 0 && imageBottomEdgeToBottomLimit <= 0) {
                    dy = dy >= 0 ? Math.min(imageTopEdgeToTopLimit, dy) : Math.max(imageBottomEdgeToBottomLimit, dy);
                } else if (imageTopEdgeToTopLimit <= 0 && imageBottomEdgeToBottomLimit >= 0) {
                    dy = dy >= 0 ? Math.min(imageBottomEdgeToBottomLimit, dy) : Math.max(imageTopEdgeToTopLimit, dy);
                } else {
                    dy = dy >= 0 ? 0 : Math.max(imageTopEdgeToTopLimit, dy);
                }
            }
        }
        return dy;
    }

    /**
     * forceFinished makes the scroller report finished, so a run() already posted exits on its
     * first check.
     */
    public final void stopFling() {
        if (flingRunnable != null) {
            flingRunnable.stopFling();
            flingRunnable = null;
        }
    }

    /**
     * The order matters: scaling first ensures the image can cover the crop, keepInBounds then
     * slides it over the crop, and only then does the view get the matrix.
     */
    public final void updateMatrix() {
        scaleToFillCrop();
        keepInBounds();
        applyMatrix();
    }

    public final void restoreMatrix() {
        keepInBounds();
        applyMatrix();
    }

    // 应用图片运行规则
    public final void keepInBounds() {
        final RectF displayRect = getDisplayRect();
        if (null == displayRect) {
            return;
        }
        if (cropRect == null) {
            return;
        }

        // 四条边
        final float l = cropRect.left;
        final float t = cropRect.top;
        final float r = cropRect.right;
        final float b = cropRect.bottom;

        float deltaX = 0, deltaY = 0;

        // translateBy y：在裁剪框 >= 图片框的情况下保持在图片框中
        final float dt = t - displayRect.top;
        final float db = b - displayRect.bottom;
        if (dt > 0 && db > 0) {
            deltaY = Math.min(dt, db);
        } else if (dt < 0 && db < 0) {
            deltaY = Math.max(dt, db);
        }
        // dt is tested before db, so when both gaps are equal the edge is recorded as TOP.
        if (deltaY == 0) {
            verticalEdge = VERTICAL_EDGE_NONE;
        } else if (deltaY == dt) {
            verticalEdge = VERTICAL_EDGE_TOP;
        } else if (deltaY == db) {
            verticalEdge = VERTICAL_EDGE_BOTTOM;
        }

        // translateBy x：在裁剪框 >= 图片框的情况下保持在图片框中
        final float dl = l - displayRect.left;
        final float dr = r - displayRect.right;
        if (dl > 0 && dr > 0) {
            deltaX = Math.min(dl, dr);
        } else if (dl < 0 && dr < 0) {
            deltaX = Math.max(dl, dr);
        }
        if (deltaX == 0) {
            horizontalEdge = HORIZONTAL_EDGE_NONE;
        } else if (deltaX == dl) {
            horizontalEdge = HORIZONTAL_EDGE_LEFT;
        } else if (deltaX == dr) {
            horizontalEdge = HORIZONTAL_EDGE_RIGHT;
        }

        suppMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * This only clears touchEnabled; a fling or zoom animation already running continues to its
     * end.
     */
    public void disable() {
        touchEnabled = false;
    }

    public final void applyMatrix() {
        applyToImageView(computeDisplayMatrix());
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * 计算原始图片到最终展示图片的矩阵
     */
    public void getDisplayMatrixInto(Matrix matrix) {
        matrix.set(computeDisplayMatrix());
    }

    /**
     * Returns the live field, not a copy, so its contents change on the next computeDisplayMatrix.
     */
    public Matrix getDisplayMatrix() {
        return displayMatrix;
    }

    /**
     * The view centre, used as the pivot for rotate90; it is 0 before the first layout.
     */
    public final float getCenterX() {
        return getViewWidth() * 0.5F;
    }

    public final float getCenterY() {
        return getViewHeight() * 0.5F;
    }

    public final int getViewHeight() {
        return imageView.getHeight();
    }

    public final int getViewWidth() {
        return imageView.getWidth();
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void copySuppMatrix(Matrix outMatrix) {
        outMatrix.set(suppMatrix);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * ImageView honours setImageMatrix only when its own scale type is MATRIX. The scaleType field
     * here is separate from the view's.
     */
    public final void applyToImageView(Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Refits the image and clears all user edits, but keeps the crop rect.
     */
    public void reset() {
        resetBaseMatrix();
    }

    /**
     * Steps an OverScroller once per frame and translates by the change since the previous frame.
     * translateBy clamps every step.
     */
    public class FlingRunnable implements Runnable {
        public float lastX;
        public float lastY;
        public OverScroller scroller;

        public FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        public void stopFling() {
            scroller.forceFinished(true);
        }

        /**
         * The scroller tracks the image's top-left corner, and each axis range is where that
         * corner may go while the crop stays covered, using the same four cases as
         * calcHorizontalDelta. For example, a crop at 100..500 with an image at 50..600 gives a
         * left range of -50 to 100.
         */
        public void fling(float velocityX, float velocityY) {
            final RectF rect = getDisplayRect();
            if (null == rect) {
                return;
            }
            float left = rect.left;
            float top = rect.top;

            final float cl;
            final float ct;
            final float cr;
            final float cb;
            if (cropRect != null) {
                cl = cropRect.left;
                ct = cropRect.top;
                cr = cropRect.right;
                cb = cropRect.bottom;
            } else {
                cl = 0;
                ct = 0;
                cr = getViewWidth();
                cb = getViewHeight();
            }

            // Horizontal scroll range
            final float dl = cl - rect.left;
            final float dr = cr - rect.right;
            final float startX;
            final float endX;
            if (dl > 0 && dr > 0) {
                startX = left;
                endX = cr - rect.width();
            } else if (dl >= 0 && dr <= 0) {
                startX = cr - rect.width();
                endX = cl;
            } else if (dl <= 0 && dr >= 0) {
                startX = cl;
                endX = cr - rect.width();
            } else {
                startX = cl;
                endX = left;
            }

            // Vertical scroll range
            final float dt = ct - rect.top;
            final float db = cb - rect.bottom;
            final float startY;
            final float endY;
            if (dt > 0 && db > 0) {
                startY = top;
                endY = cb - rect.height();
            } else if (dt >= 0 && db <= 0) {
                startY = cb - rect.height();
                endY = ct;
            } else if (dt <= 0 && db >= 0) {
                startY = ct;
                endY = cb - rect.height();
            } else {
                startY = ct;
                endY = top;
            }

            lastX = left;
            lastY = top;

            // OverScroller works in whole pixels, so positions are truncated to int. lastX and
            // lastY start from the float position, so the first step can include the sub-pixel
            // remainder. When the corner already rests at both ends, no fling starts and run()
            // sees a finished scroller.
            if (left != endX || top != endY) {
                scroller.fling((int) left, (int) top, -(int) velocityX, -(int) velocityY, (int) startX, (int) endX, (int) startY, (int) endY, 0, 0);
            }
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }

            if (scroller.computeScrollOffset()) {
                final int newX = scroller.getCurrX();
                final int newY = scroller.getCurrY();

                // Only the difference is applied, because translateBy is relative and suppMatrix
                // already holds the earlier steps.
                translateBy(newX - lastX, newY - lastY);

                lastX = newX;
                lastY = newY;

                imageView.postOnAnimation(this);
            }
        }
    }

    // 缩放动画
    public class ZoomRunnable implements Runnable {

        // 缩放中心
        public float focusX, focusY;
        public long startTime;
        // 开始
        public float startScale;
        // 到
        public float endScale;

        public ZoomRunnable(float currentScale, float newScale, float focalX, float focalY) {
            focusX = focalX;
            focusY = focalY;
            startTime = System.currentTimeMillis();
            startScale = currentScale;
            endScale = newScale;
        }

        public final float getProgress() {
            // Clamping at 1 makes the last frame land exactly on endScale, after which run() stops
            // reposting.
            float t = Math.min(1f, (float) (System.currentTimeMillis() - startTime) * 1.0f / animDuration);
            return interpolator.getInterpolation(t);
        }

        @Override
        public void run() {
            float t = getProgress();
            float newScale = startScale + (endScale - startScale) * t;
            float scaleFactor = newScale / getScale();
            listener.onScale(scaleFactor, focusX, focusY);

            // We haven't hit our target scale yet, so post ourselves again
            if (t < 1f) {
                imageView.postOnAnimation(this);
            }
        }
    }

    /**
     * Run through TaskRunner by cropAsync. It draws the whole source through the display matrix,
     * cuts the crop bounds from that, and saves the result at quality 100. Because the matrix
     * includes baseMatrix's fit, the output has the crop's on-screen pixel size rather than the
     * source's: a 4000-px-wide photo shown 1000 px wide gives a quarter-resolution crop. The float
     * bounds are truncated to ints.
     */
    public abstract static class CropBitmapTask extends BackgroundTask<ImageData> {
        public Bitmap sourceBitmap;
        public Matrix cropMatrix;
        public float[] cropBounds;

        public CropBitmapTask(Bitmap sourceBitmap, float[] cropBounds, Matrix cropMatrix) {
            this.sourceBitmap = sourceBitmap;
            this.cropMatrix = cropMatrix;
            this.cropBounds = cropBounds;
        }

        @Override
        public ImageData doInBackground() throws Exception {
            // 按照缩放结果生成中间图片
            Bitmap scaleBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), cropMatrix, false);
            // 按照裁剪框生成目标图片
            Bitmap cropBitmap = Bitmap.createBitmap(scaleBitmap, (int) cropBounds[0], (int) cropBounds[1], (int) cropBounds[2], (int) cropBounds[3]);
            String path = ImageFileUtils.saveBitmap(cropBitmap, 100);
            ImageData imageData = new ImageData();
            imageData.path = path;
            imageData.imageInfo = ImageFileUtils.readImageInfo(path);
            return imageData;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The first layout also counts as a change, since the old bounds are all zero. Every
        // bounds change refits the image and discards edits, but cropRect is not rebuilt here.
        boolean changed = (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom);
        if (changed) {
            resetBaseMatrix();
        }
    }
}
