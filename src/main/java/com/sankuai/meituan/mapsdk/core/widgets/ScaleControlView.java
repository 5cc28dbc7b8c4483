/*
 * Draws a map scale bar: a text label for a distance above a bracket-shaped line whose pixel
 * length stands for that distance. updateScale maps the current zoom to one of the fixed distances
 * in scaleValues, builds the label and the bar length, then asks for a new layout and a redraw.
 * onMeasure sizes the view to the wider of label and bar, and onDraw places the bar under the
 * label according to the FrameLayout gravity. Disabling removes the view from layout, and layout
 * requests are posted rather than run at once. Each method first lets PatchProxy take over if a
 * replacement is registered for it.
 */
package com.sankuai.meituan.mapsdk.core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.utils.DensityUtils;
import com.sankuai.meituan.mapsdk.mtmapadapter.AdapterStrings;

public class ScaleControlView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inset added twice to both width and height in onMeasure, and used as the left offset of text
     * and bar in onDraw.
     */
    public static final float margin = DensityUtils.dipToPx(1);

    public static final float maxScaleWidth = DensityUtils.dipToPx(200);

//    尺寸字体大小
    public static final float textSize = DensityUtils.dipToPx(11);

    public static final float scaleHeight = DensityUtils.dipToPx(14.67f);

//    折线的宽度
    public static final float thinLine = DensityUtils.dipToPx(0.67f);

    /**
     * Height of the bar's two end ticks, and part of the gap between the text baseline and the
     * bar.
     */
    public static final float padding = DensityUtils.dipToPx(2);

    public String scaleText;
    /**
     * Bar length in pixels, the chosen distance divided by the scale passed to updateScale; it
     * stays 0 until the first update.
     */
    public float scaleLength;
    public float textWidth;

    public int measuredWidth;
//    尺寸刻度
    public static final int[] scaleValues = {1000000,500000,200000,100000,50000,30000,20000,10000,5000,2000,1000,500,200,100,50,25,10,5};

    public Paint textPaint;
    public Paint linePaint;
    public Path scalePath;
    public int lineColor;

    /**
     * Zoom that selects scaleValues[0]; each whole zoom step above it moves one entry down the
     * table.
     */
    public int minZoomLevel;

    /**
     * Upper clamp for zoom in updateScale; with the defaults 2 and 19 the highest index reached is
     * 17, the last entry.
     */
    public int maxZoomLevel;

    public ScaleControlView(Context context) {

        super(context);
        Object[] objArr = new Object[1];
        objArr[0] = context;
        ChangeQuickRedirect changeQuickRedirect = ScaleControlView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12219454)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12219454);
        } else {
            minZoomLevel = 2;
            maxZoomLevel = 19;
            scaleText = "";
            initPaints();
        }
    }

    public ScaleControlView(Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        Object[] objArr = new Object[2];
        objArr[0] = context;
        objArr[1] = attr;
        ChangeQuickRedirect changeQuickRedirect = ScaleControlView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8062561)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8062561);
        } else {
            minZoomLevel = 2;
            maxZoomLevel = 19;
            scaleText = "";
            initPaints();
        }
    }


    public void updateScale(double scale, double zoom) {
        Object[] objArr = new Object[2];
        objArr[0] = Double.valueOf(scale);
        objArr[1] = Double.valueOf(zoom);
        ChangeQuickRedirect changeQuickRedirect = ScaleControlView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11113250)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11113250);
            return;
        }
//        防止越界
        if (zoom<minZoomLevel){
            zoom = minZoomLevel;
        }
        if (zoom>maxZoomLevel)
            zoom = maxZoomLevel;
        // The small epsilon makes a zoom just under a whole number, such as 12.99995, truncate to
        // 13; with minZoomLevel 2 that gives index 11, which picks 500.
        int i = (int)(zoom+0.0001) - minZoomLevel;
        // Caps the index at the last of the 18 entries when maxZoomLevel is more than 17 above
        // minZoomLevel.
        if (i>scaleValues.length-1){
            i = scaleValues.length-1;
        }
        int length = scaleValues[i];
        // Distances below 1000 use the meter unit string; the rest are all multiples of 1000, so
        // the integer division is exact, e.g. 20000 becomes 20.
        if (length<1000){
            scaleText = length + getResources().getString(AdapterStrings.mtmapsdk_scale_unit_meter);
        }else {
            scaleText = (length/1000) + getResources().getString(AdapterStrings.mtmapsdk_scale_unit_kilometer);
        }
        // For distance 500 and a scale of 2.5 the bar is 200 px wide.
        scaleLength = (float) (length/scale);

        //设置新的属性
        requestLayout();
        invalidate();
    }

    public final void initPaints() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ScaleControlView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6129097)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6129097);
        } else {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setTextSize(textSize);
            textPaint.setFakeBoldText(true);
            // Stroke width matters only for the white STROKE pass in onDraw, which outlines the
            // glyphs.
            textPaint.setStrokeWidth(DensityUtils.dipToPx(1));
            linePaint = new Paint();
            linePaint.setAntiAlias(true);
            linePaint.setDither(true);
            linePaint.setStyle(Paint.Style.STROKE);
            lineColor = Color.parseColor("#202020");
            scalePath = new Path();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = new Object[1];
        objArr[0] = canvas;
        ChangeQuickRedirect changeQuickRedirect = ScaleControlView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3418224)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3418224);
            return;
        }
        // Nothing is drawn until updateScale sets a label, since the constructors start with an
        // empty string.
        if (TextUtils.isEmpty(scaleText))
            return;
        textWidth = textPaint.measureText(scaleText);
        // The parent must supply FrameLayout.LayoutParams; any other type fails this cast.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        int gravity = layoutParams.gravity;
        float left = 0.0f;
        // When the bar is at least as wide as the label, the label is centred over it, e.g. bar
        // 100 and text 60 give left 20; otherwise the label starts at the left edge.
        if (textWidth<=scaleLength){
            left = (scaleLength-textWidth)/2.0f;
        }
        // Both branches draw the label twice in the same place: a white stroked pass for an
        // outline, then a filled pass in lineColor on top.
        if (scaleLength>textWidth){
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.STROKE);
            canvas.drawText(scaleText, left+margin, scaleHeight - padding-thinLine*2.0f,textPaint);
            textPaint.setColor(lineColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(scaleText, left+margin, scaleHeight - padding-thinLine*2.0f,textPaint);
        }
        else {
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.STROKE);
            canvas.drawText(scaleText, left+margin, scaleHeight - padding-thinLine*2.0f,textPaint);
            textPaint.setColor(lineColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(scaleText, left+margin, scaleHeight - padding-thinLine*2.0f,textPaint);
        }
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) getLayoutParams();
        int gravity2 = layoutParams2.gravity;
        float length = 0.0f;
        // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
        if (gravity2!=81){
            if (gravity2 == (Gravity.BOTTOM | Gravity.END)){
                if (!(scaleLength>textWidth)){
                    length = textWidth-scaleLength;
                }
            }
        }else {
            if (!(scaleLength>textWidth)){
                length = (textWidth-scaleLength)/2.0f;
            }
        }
        // The path forms a bracket: a tick of height padding at each end, joined by the horizontal
        // line at scaleHeight plus margin.
        scalePath.reset();
        scalePath.moveTo(length+margin, scaleHeight + margin - padding);
        scalePath.lineTo(length+margin, scaleHeight + margin);
        scalePath.lineTo(scaleLength+length+margin, scaleHeight + margin);
        scalePath.lineTo(length+scaleLength+margin, scaleHeight + margin - padding);
        // A white stroke three line-widths wide goes down first, and the thin lineColor stroke
        // drawn over it leaves a light outline around the bar.
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(thinLine*3);
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.drawPath(scalePath, linePaint);

        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(thinLine);
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.drawPath(scalePath, linePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(widthMeasureSpec);
        objArr[1] = Integer.valueOf(heightMeasureSpec);
        ChangeQuickRedirect changeQuickRedirect = ScaleControlView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8131905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8131905);
            return;
        }
        if (scaleText == null)
            scaleText = "";
        textWidth = textPaint.measureText(scaleText);
        // Height is fixed at scaleHeight plus both margins; the parent's measure specs are not
        // consulted for either size.
        int makeMeasureSpec = MeasureSpec.makeMeasureSpec((int) (2.0f * margin + scaleHeight), MeasureSpec.EXACTLY);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // Width is the wider of bar and label plus both margins, e.g. bar 200 and label 60 give
        // 202 with a 1 px margin.
        setMeasuredDimension(measuredWidth = MeasureSpec.makeMeasureSpec((int) (Math.max(scaleLength, textWidth) + 2.0f * margin), MeasureSpec.EXACTLY), makeMeasureSpec);
    }

    @Override
    public void setEnabled(boolean z) {
        Object[] objArr = new Object[1];
        objArr[0] = Byte.valueOf(z ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ScaleControlView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10431061)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10431061);
            return;
        }
        super.setEnabled(z);
        // GONE rather than INVISIBLE frees the bar's space in the layout while disabled.
        setVisibility(z ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setVisibility(int visibility) {
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(visibility);
        ChangeQuickRedirect changeQuickRedirect = ScaleControlView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 665477)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 665477);
            return;
        }
        super.setVisibility(visibility);
        // Becoming visible re-measures and redraws so that a scale set while hidden shows at its
        // current size.
        if (visibility==View.VISIBLE){
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void requestLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ScaleControlView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9510411)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9510411);
            return;
        }
        // layout requests are deferred to the view's message queue
        post(new Runnable() {
            @Override
            public void run() {
                // Calling the superclass directly inside the runnable avoids re-entering this
                // override, which would otherwise post again endlessly.
                ScaleControlView.super.requestLayout();
            }
        });
    }

    /**
     * Takes effect only on the next updateScale call, which expects this to stay at or below
     * maxZoomLevel so that the table index is not negative.
     */
    public void setMinZoomLevel(int minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
    }

    public void setMaxZoomLevel(int maxZoomLevel) {
        this.maxZoomLevel = maxZoomLevel;
    }
}
