/*
 * Draws one color swatch: onDraw fills and then strokes the same rectangle or circle, inset from
 * the padding by half the border width. Colors and shape are public fields; the setters change
 * them and then ask for a redraw. XML attributes may set the border color and shape, and the
 * border is one dp wide.
 */
package com.sankuai.waimai.mach.assistant.playground.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.sankuai.waimai.mach.R;

import java.util.Locale;

/**
 * A color swatch: the color filled in a square or circle with a one-dp border. A long press shows the color's value.
 */
public class ColorPanelView extends View {
    public int borderColor = 0xFF6E6E6E;
    public int color = 0xFF000000;
    /**
     * Any value other than SQUARE draws a circle.
     */
    @ColorShape
    public int shape = ColorShape.CIRCLE;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float borderWidth;

    public ColorPanelView(Context context) {
        this(context, null);
    }

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPanelView);
            borderColor = a.getColor(R.styleable.ColorPanelView_cpv_borderColor, borderColor);
            shape = a.getInt(R.styleable.ColorPanelView_cpv_colorShape, shape);
            a.recycle();
        }
        // One dp equals density pixels; for example, density 3 gives a 3 px stroke.
        borderWidth = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        colorPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centered on its path, so insetting by half its width keeps the border inside
        // the padded area. For example, at 48x48 px with no padding and density 3, the rect runs
        // from 1.5 to 46.5 and the circle has center 24,24 and radius 22.5.
        float half = borderWidth / 2f;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half,
                getHeight() - getPaddingBottom() - half);
        colorPaint.setColor(color);
        borderPaint.setColor(borderColor);
        if (shape == ColorShape.SQUARE) {
            // The fill is drawn first so the border stays on top of it.
            canvas.drawRect(rect, colorPaint);
            canvas.drawRect(rect, borderPaint);
        } else {
            float radius = Math.min(rect.width(), rect.height()) / 2f;
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, colorPaint);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, borderPaint);
        }
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        invalidate();
    }

    /** Shows the color as #AARRGGBB. */
    public void handleLongClick() {
        // Locale.US keeps the hex digits in ASCII; for example, 0x80FF0000 shows as #80FF0000.
        Toast.makeText(getContext(), String.format(Locale.US, "#%08X", color), Toast.LENGTH_SHORT).show();
    }
}
