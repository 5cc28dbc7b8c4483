/*
 * Fades the children of a frame layout toward any of its four edges by masking them with alpha
 * gradients. Enabled edges and band sizes come from layout attributes in initFadingEdge, or later
 * from setFadingEdges and setFadeSizes. Those setters, onSizeChanged and setPadding only set bits
 * in dirtyFlags. dispatchDraw does the work: it rebuilds the rectangle and gradient of each dirty
 * edge, draws the children into an offscreen layer, then paints each enabled band over them with
 * DST_IN so the children keep only the gradient's alpha. Each method first asks PatchProxy whether
 * changeQuickRedirect takes the call, and if so hands it over and skips its own body.
 */
package com.sankuai.waimai.pouch.mach.fading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.pouch.PouchStyleable;

public class FadingEdgeLayout
        extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These are two-stop ramps from transparent to opaque black and back. Under DST_IN only their
     * alpha counts, so the children keep their own colours and are scaled by that alpha.
     */
    public static final int[] startToEndColors;

    public static final int[] endToStartColors;

    static {
        startToEndColors = new int[]{0x00000000, 0xff000000};
        endToStartColors = new int[]{0xff000000, 0x00000000};
    }

    /**
     * These flags choose which edges fade. Without attributes all four start false, so a layout
     * built from code shows no fade until setFadingEdges turns edges on.
     */
    public boolean topEnabled;

    public boolean bottomEnabled;

    public boolean leftEnabled;

    public boolean rightEnabled;

    // Bits marking gradients to rebuild: 1 top, 2 bottom, 4 left, 8 right.
    public int dirtyFlags;

    /**
     * Band depths in pixels; when a band is built, each size is capped at the content length along
     * its axis.
     */
    public float topSize;

    public float bottomSize;

    public float leftSize;

    public float rightSize;

    /**
     * Each edge has its own paint because each holds its own gradient shader; all four share one
     * DST_IN transfer mode.
     */
    public Paint topPaint;

    public Paint bottomPaint;

    public Paint leftPaint;

    public Paint rightPaint;

    /**
     * Area covered by each band, recomputed together with its gradient and reused on every draw.
     */
    public Rect topRect;

    public Rect bottomRect;

    public Rect leftRect;

    public Rect rightRect;

    /**
     * Code-only construction passes no attributes, so the sizes get the 20 dp default and no edge
     * is enabled.
     */
    public FadingEdgeLayout(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10315690)) {
            PatchProxy.accessDispatch(args, this, redirect, 10315690);
            return;
        }
        initFadingEdge(null, 0);
    }

    /**
     * Reads the edge mask and sizes from attrs when present, then creates the four paints and
     * rectangles that the update methods fill in later.
     */
    public final void initFadingEdge(AttributeSet attrs, int defStyle) {
        Object[] args = {attrs, new Integer(defStyle)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6279793)) {
            PatchProxy.accessDispatch(args, this, redirect, 6279793);
            return;
        }
        // The default band is 20 dp converted to pixels for the current display, e.g. 40 px at a
        // density of 2.
        int defaultSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        if (attrs != null) {
            Context context = getContext();
            TypedArray typedArray = context.obtainStyledAttributes(attrs, PouchStyleable.FadingEdgeLayout, defStyle, 0);
            // fel_edge is a bit mask using the same bits as dirtyFlags. For example, 5 enables top
            // and left, and the default 0 enables none.
            int fadingEdge = typedArray.getInt(PouchStyleable.FadingEdgeLayout_fel_edge, 0);
            this.topEnabled = (fadingEdge & 1) == 1;
            this.bottomEnabled = (fadingEdge & 2) == 2;
            this.leftEnabled = (fadingEdge & 4) == 4;
            this.rightEnabled = (fadingEdge & 8) == 8;
            this.topSize = typedArray.getDimensionPixelSize(PouchStyleable.FadingEdgeLayout_fel_size_top,
                    defaultSize);
            this.bottomSize = typedArray.getDimensionPixelSize(
                    PouchStyleable.FadingEdgeLayout_fel_size_bottom, defaultSize);
            this.leftSize = typedArray.getDimensionPixelSize(PouchStyleable.FadingEdgeLayout_fel_size_left,
                    defaultSize);
            this.rightSize = typedArray.getDimensionPixelSize(
                    PouchStyleable.FadingEdgeLayout_fel_size_right, defaultSize);
            // Only edges that are both enabled and non-empty are queued for their first gradient
            // build.
            if (this.topEnabled && this.topSize > 0) {
                this.dirtyFlags |= 1;
            }
            if (this.leftEnabled && this.leftSize > 0) {
                this.dirtyFlags |= 4;
            }
            if (this.bottomEnabled && this.bottomSize > 0) {
                this.dirtyFlags |= 2;
            }
            if (this.rightEnabled && this.rightSize > 0) {
                this.dirtyFlags |= 8;
            }
            // Recycling hands the TypedArray back to the framework, so it must come after the last
            // read.
            typedArray.recycle();
        } else {
            // No dirty bit is set on this path; the first gradients are built once a size change
            // or setter marks the edges.
            this.rightSize = this.leftSize = this.bottomSize = this.topSize = defaultSize;
        }
        // DST_IN keeps the pixels already in the layer, scaled by the paint's alpha, so the bands
        // act as masks rather than adding colour.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.topPaint = normalPaint;
        normalPaint.setXfermode(porterDuffXfermode);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bottomPaint = normalPaint;
        normalPaint.setXfermode(porterDuffXfermode);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.leftPaint = normalPaint;
        normalPaint.setXfermode(porterDuffXfermode);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rightPaint = normalPaint;
        normalPaint.setXfermode(porterDuffXfermode);
        this.topRect = new Rect();
        this.leftRect = new Rect();
        this.bottomRect = new Rect();
        this.rightRect = new Rect();
    }

    /**
     * Rebuilds the top band as a full-width strip inside the padding, starting at paddingTop and
     * extending down by the capped size. Its gradient runs from transparent at the edge to opaque
     * inward.
     */
    public final void updateTopGradient() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15087515)) {
            PatchProxy.accessDispatch(args, this, redirect, 15087515);
            return;
        }
        int length = getHeight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        length -= verticalPadding;
        // The band is the size in pixels, capped at the content height. For example, size 100 and
        // height 400 with no padding give a 100 px band at the top.
        int minLength = (int) Math.min(topSize, length);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getWidth() - getPaddingRight();
        int paddingTopMinLength = paddingTop + minLength;
        topRect.set(paddingLeft, paddingTop, paddingRight, paddingTopMinLength);
        LinearGradient linearGradient = new LinearGradient(paddingLeft, paddingTop, paddingLeft,
                paddingTopMinLength, startToEndColors, (float[])null, Shader.TileMode.CLAMP);
        topPaint.setShader(linearGradient);
    }

    /**
     * The bottom band mirrors the top one: it ends at the bottom of the content and uses the
     * reversed ramp, so the transparent end sits on the edge.
     */
    public final void updateBottomGradient() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4213580)) {
            PatchProxy.accessDispatch(args, this, redirect, 4213580);
            return;
        }
        int length = getHeight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        length -= verticalPadding;
        int minLength = (int) Math.min(bottomSize, length);
        int paddingLeft = getPaddingLeft();
        // The band's start is counted up from the content bottom. For example, height 400, top and
        // bottom padding 10 and size 100 give length 380 and a band from y 290 to 390, which is
        // height minus bottom padding.
        int paddingTop = (getPaddingTop() + length) - minLength;
        int paddingRight = getWidth() - getPaddingRight();
        int paddingTopMinLength = paddingTop + minLength;
        bottomRect.set(paddingLeft, paddingTop, paddingRight, paddingTopMinLength);
        LinearGradient linearGradient = new LinearGradient(paddingLeft, paddingTop, paddingLeft,
                paddingTopMinLength, endToStartColors, (float[])null, Shader.TileMode.CLAMP);
        bottomPaint.setShader(linearGradient);
    }

    /**
     * The left band is a full-height strip inside the padding, as wide as the capped size. Its
     * gradient lies along a horizontal line, so the alpha changes only with x.
     */
    public final void updateLeftGradient() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11806691)) {
            PatchProxy.accessDispatch(args, this, redirect, 11806691);
            return;
        }
        int length = getWidth();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        length -= horizontalPadding;
        // A size larger than the content width makes the band cover the whole content; the float
        // size is truncated to whole pixels.
        int minLength = (int) Math.min(leftSize, length);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingLeftMinLength = paddingLeft + minLength;
        int hegiht = getHeight() - getPaddingBottom();
        leftRect.set(paddingLeft, paddingTop, paddingLeftMinLength, hegiht);
        LinearGradient linearGradient = new LinearGradient(paddingLeft, paddingTop,
                paddingLeftMinLength, paddingTop, startToEndColors, (float[])null,
                Shader.TileMode.CLAMP);
        leftPaint.setShader(linearGradient);
    }

    /**
     * The right band mirrors the left one at the right edge of the content and uses the reversed
     * ramp.
     */
    public final void updateRightGradient() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7385976)) {
            PatchProxy.accessDispatch(args, this, redirect, 7385976);
            return;
        }
        int length = getWidth();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        length -= horizontalPadding;
        int minLength = (int) Math.min(rightSize, length);
        // For example, width 300, no padding and size 50 give a band from x 250 to 300.
        int paddingLeft = (getPaddingLeft() + length) - minLength;
        int paddingTop = getPaddingTop();
        int paddingLeftMinLength = paddingLeft + minLength;
        int hegiht = getHeight() - getPaddingBottom();
        rightRect.set(paddingLeft, paddingTop, paddingLeftMinLength, hegiht);
        LinearGradient linearGradient = new LinearGradient(paddingLeft, paddingTop,
                paddingLeftMinLength, paddingTop, endToStartColors, (float[])null,
                Shader.TileMode.CLAMP);
        rightPaint.setShader(linearGradient);
    }

    /**
     * Gradients are rebuilt lazily here and only for edges whose dirty bit is set, so several
     * setter calls between frames cost a single rebuild.
     */
    @Override public void dispatchDraw(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9560213)) {
            PatchProxy.accessDispatch(args, this, redirect, 9560213);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        boolean needsDraw = topEnabled || bottomEnabled || leftEnabled
                || rightEnabled;
        // Nothing is masked when the view is gone, has no area or has no edge enabled. In that
        // case the dirty bits stay pending until a draw that does mask.
        if (getVisibility() == View.GONE || width == 0 || height == 0
                || !needsDraw) {
            super.dispatchDraw(canvas);
            return;
        }

        // Each bit is cleared before its rebuild, so a gradient is regenerated once per change. A
        // bit can be set while the edge is disabled or has size 0; the band is then still rebuilt,
        // but the drawing step below skips it.
        if ((dirtyFlags & 1) == 1) {
            dirtyFlags &= ~1;
            updateTopGradient();
        }
        if ((dirtyFlags & 4) == 4) {
            dirtyFlags &= ~4;
            updateLeftGradient();
        }
        if ((dirtyFlags & 2) == 2) {
            dirtyFlags &= ~2;
            updateBottomGradient();
        }
        if ((dirtyFlags & 8) == 8) {
            dirtyFlags &= ~8;
            updateRightGradient();
        }
        // Children are drawn into an offscreen layer the size of the view, so DST_IN thins only
        // their pixels and not whatever lies beneath this view. restoreToCount then composites the
        // result back.
        int layerCount = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        // Bands are drawn after the children because DST_IN needs the children already in the
        // layer as its destination.
        if (topEnabled && topSize > 0) {
            canvas.drawRect(topRect, topPaint);
        }
        if (bottomEnabled && bottomSize > 0) {
            canvas.drawRect(bottomRect, bottomPaint);
        }
        if (leftEnabled && leftSize > 0) {
            canvas.drawRect(leftRect, leftPaint);
        }
        if (rightEnabled && rightSize > 0) {
            canvas.drawRect(rightRect, rightPaint);
        }
        canvas.restoreToCount(layerCount);
    }

    /**
     * Toggles edges and marks only those whose state changes. The parameters come in the order
     * top, left, bottom, right, which differs from the bit order of dirtyFlags.
     */
    public void setFadingEdges(boolean top, boolean left, boolean bottom,
            boolean right) {
        Object[] args = {new Byte(top ? (byte) 1 : (byte) 0), new Byte(left ? (byte) 1 : (byte) 0),
                new Byte(bottom ? (byte) 1 : (byte) 0), new Byte(right ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1010416)) {
            PatchProxy.accessDispatch(args, this, redirect, 1010416);
            return;
        }
        if (topEnabled != top) {
            topEnabled = top;
            dirtyFlags |= 1;
        }
        if (leftEnabled != left) {
            leftEnabled = left;
            dirtyFlags |= 4;
        }
        if (bottomEnabled != bottom) {
            bottomEnabled = bottom;
            dirtyFlags |= 2;
        }
        if (rightEnabled != right) {
            rightEnabled = right;
            dirtyFlags |= 8;
        }

        // This invalidates whenever any bit is pending, including bits left from earlier changes,
        // so dispatchDraw runs and rebuilds them.
        if (dirtyFlags != 0) {
            invalidate();
        }
    }

    /**
     * Takes the same parameter order as setFadingEdges. Sizes are floats, but each is truncated to
     * whole pixels when its band is built.
     */
    public void setFadeSizes(float top, float left, float bottom, float right) {
        Object[] args = {new Float(top), new Float(left), new Float(bottom), new Float(right)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11437980)) {
            PatchProxy.accessDispatch(args, this, redirect, 11437980);
            return;
        }
        // Sizes are kept in pixels, as the layout attributes give them; a negative size counts as 0.
        // An edge is marked dirty only when its value changes.
        if (topSize != Math.max(0, top)) {
            topSize = Math.max(0, top);
            dirtyFlags |= 1;
        }
        if (leftSize != Math.max(0, left)) {
            leftSize = Math.max(0, left);
            dirtyFlags |= 4;
        }
        if (bottomSize != Math.max(0, bottom)) {
            bottomSize = Math.max(0, bottom);
            dirtyFlags |= 2;
        }
        if (rightSize != Math.max(0, right)) {
            rightSize = Math.max(0, right);
            dirtyFlags |= 8;
        }

        if (dirtyFlags != 0) {
            invalidate();
        }
    }

    /**
     * A width change moves the left and right bands, and a height change moves the top and bottom
     * bands, so those edges are queued for rebuilding.
     */
    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] args = {new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10724983)) {
            PatchProxy.accessDispatch(args, this, redirect, 10724983);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            dirtyFlags |= 4;
            dirtyFlags |= 8;
        }
        if (h != oldh) {
            dirtyFlags |= 1;
            dirtyFlags |= 2;
        }
    }

    /**
     * Compares against the current padding before super.setPadding applies the new values, and
     * queues the edge on each side whose padding changed.
     */
    @Override public void setPadding(int left, int top, int right, int bottom) {
        Object[] args = {new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16701483)) {
            PatchProxy.accessDispatch(args, this, redirect, 16701483);
            return;
        }
        if (getPaddingLeft() != left) {
            dirtyFlags |= 4;
        }
        if (getPaddingTop() != top) {
            dirtyFlags |= 1;
        }
        if (getPaddingRight() != right) {
            dirtyFlags |= 8;
        }
        if (getPaddingBottom() != bottom) {
            dirtyFlags |= 2;
        }
        super.setPadding(left, top, right, bottom);
    }

    /**
     * Clamps a value to the range 0 to 1: -0.2 gives 0, 1.5 gives 1 and 0.3 stays 0.3. NaN fails
     * both tests and is returned unchanged.
     */
    public final float clampFraction(float proportion) {
        Object[] args = {new Float(proportion)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13242854)) {
            return (Float) PatchProxy.accessDispatch(args, this, redirect, 13242854);
        }
        if (proportion <= 0) return 0;
        if (proportion >= 1) return 1;
        return proportion;
    }
}
