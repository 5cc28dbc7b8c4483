/*
 * Keeps an ImageView in matrix scale mode and leaves the geometry to a CropImageHelper. Each new
 * bitmap or view size resets the helper's base matrix, and a size change also rebuilds the crop
 * frame at cropRatio. Drawing adds the helper's overlay only after initOverlay has been called.
 */
package com.sankuai.waimai.ugc.creator.widgets.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image under a crop frame of a set width:height ratio; the image can be moved and zoomed under the frame
 * (CropImageHelper does the work) and getCroppedImage saves what lies inside it.
 */
public class CropImageView extends ImageView {
    public CropImageHelper helper;
    public float cropRatio = 1f;
    public boolean overlay;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix mode lets the image be placed by a matrix instead of the platform's fit rules.
        setScaleType(ScaleType.MATRIX);
        helper = new CropImageHelper(this);
    }

    /** Lays the crop frame, of the current ratio, over the view. */
    public void initCropBounds() {
        helper.initCropRect(cropRatio);
    }

    /** Darkens what lies outside the frame from now on. */
    public void initOverlay() {
        overlay = true;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Guards the time before the constructor has set helper.
        if (helper != null) {
            helper.setBitmap(bitmap);
            helper.resetBaseMatrix();
        }
    }

    public void setCropBoundsRatio(float ratio) {
        cropRatio = ratio;
        // The ratio is stored first, so a later size change rebuilds the frame with it.
        helper.zoomTo(ratio);
    }

    public void getCroppedImage(CropCallback callback) {
        helper.cropAsync(callback);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.initCropRect(cropRatio);
        helper.resetBaseMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlay) {
            helper.drawCropOverlay(canvas);
        }
    }
}
