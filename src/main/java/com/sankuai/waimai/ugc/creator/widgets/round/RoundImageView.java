/*
 * Clips its drawing to a rounded rectangle and can set its height from its width. Setting a radius
 * invalidates so that onDraw clips again, and setting a ratio requests layout so that onMeasure
 * works out the height again.
 */
package com.sankuai.waimai.ugc.creator.widgets.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An image with rounded corners whose height is its width times the ratio (0 leaves the height as measured).
 */
public class RoundImageView extends ImageView {
    /**
     * The field is public, so writing it directly skips the redraw that setCornerRadius asks for.
     */
    public float cornerRadius;
    public float ratio;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            // A width of 300 and a ratio of 0.75 give a height of 225; the cast drops any
            // fraction, so a ratio of 0.333 gives 99.
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            // Clipping before super.onDraw is what trims the drawable's corners, because the image
            // is drawn inside the clip.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
