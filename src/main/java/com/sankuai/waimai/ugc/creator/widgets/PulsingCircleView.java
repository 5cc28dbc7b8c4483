/*
 * Draws a filled circle centred in the view whose radius swings back and forth between a start and
 * an end value, painted with a diagonal linear gradient. setRadii stores the two radii and shows
 * the circle at the start radius. startAnimation feeds the radii to one ValueAnimator that runs
 * one second each way forever, and each update writes currentRadius and redraws. onMeasure builds
 * the gradient from the measured size once, and the attach and detach callbacks pause a running
 * animation while the view is off screen. Most methods first ask PatchProxy and, when it reports a
 * replacement, dispatch to it and skip their own body.
 */
package com.sankuai.waimai.ugc.creator.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PulsingCircleView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Radius that onDraw uses. It starts at 0, reset sets it to startRadius, and while the
     * animator runs it takes each animated value.
     */
    public float currentRadius;
    public Paint paint;
    public ValueAnimator animator;
    public float startRadius;
    public float endRadius;
    /**
     * Set once applyGradient has installed the shader, so onMeasure builds the gradient only on
     * the first measure pass; later measures keep that first gradient.
     */
    public boolean shaderReady;
    /**
     * Records that the animator was running when the view was detached, so onAttachedToWindow can
     * restart it. reset clears it, so a view that was reset stays still after it is attached
     * again.
     */
    private boolean resumeOnAttach;

    public PulsingCircleView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6256697)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6256697);
        }
    }

    public PulsingCircleView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10719514)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10719514);
        }
    }

    /**
     * Both shorter constructors end up here, passing null attributes and style 0, so init runs
     * once per instance.
     */
    public PulsingCircleView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11787189)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11787189);
            return;
        }
        currentRadius = 0;
        shaderReady = false;
        init();
    }

    public final void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15383908)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15383908);
            return;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The animator has no values yet; startAnimation supplies them through setFloatValues.
        // REVERSE with INFINITE repeats makes each one-second pass change direction, so the radius
        // goes from start to end and back without jumping.
        animator = new ValueAnimator();
        animator.setDuration(1000);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13166288)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13166288);
            return;
        }
        // Removing the listeners matters for startAnimation, which adds a fresh update listener on
        // every call. Without this step, repeated starts would pile up listeners that all write
        // currentRadius.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        resumeOnAttach = false;
        currentRadius = startRadius;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            // start() runs from the first value again, so a view that is attached again pulses
            // from startRadius, not from where it stopped.
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a started animator is cancelled and flagged, so a view detached while idle stays
        // idle when it comes back. The update listener survives cancel, so the restart redraws
        // again.
        resumeOnAttach = animator != null && animator.isStarted();
        if (resumeOnAttach) {
            animator.cancel();
        }
    }

    public final void applyGradient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3779623)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3779623);
            return;
        }
        // The gradient runs from the top-left corner to the bottom-right corner of the measured
        // size, between the two fixed colours. For a 200 by 100 view it goes from (0,0) to
        // (200,100). CLAMP carries the end colours past those corners.
        LinearGradient linearGradient = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(), 0xffffe14d, 0xffffc34d, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        shaderReady = true;
    }

    /**
     * Calling reset stops any running animation and shows a circle at the new start radius. For
     * example, setRadii(10, 30) draws a radius-10 circle until startAnimation is called.
     */
    public void setRadii(float start, float end) {
        Object[] objArr = {Float.valueOf(start), Float.valueOf(end)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9515695)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9515695);
            return;
        }
        this.startRadius = start;
        this.endRadius = end;
        reset();
    }

    public void startAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12930092)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12930092);
            return;
        }
        // reset cancels any earlier run and drops its listeners before the values are replaced, so
        // calling this twice still leaves a single listener.
        reset();
        animator.setFloatValues(startRadius, endRadius);
        animator.addUpdateListener(valueAnimator -> {
            currentRadius = (float) valueAnimator.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = new Object[]{canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8358469)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8358469);
            return;
        }
        super.onDraw(canvas);
        // The centre is half the measured size. In a 200 by 100 view the circle sits at (100, 50)
        // with radius currentRadius.
        canvas.drawCircle((float) getMeasuredWidth() / 2, (float) getMeasuredHeight() / 2, currentRadius, this.paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8813174)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8813174);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The gradient depends on the measured size, so it is built after the first measure
        if (!shaderReady) {
            applyGradient();
        }
    }
}
