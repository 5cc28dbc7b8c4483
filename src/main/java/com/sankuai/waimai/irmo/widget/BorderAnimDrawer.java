/*
 * Keeps one shared rectangle and one shared eight-entry corner-radius array, and feeds them to up
 * to four shape drawers: fill, stroke, corner and border. Each set method lazily creates its
 * drawer and bean, copies the shared bounds, the corners (when present) and its style values into
 * the bean, and hands the bean to the drawer's a. Each draw method passes the canvas to its
 * drawer's b, so the set method must run first. setBounds and setCorner should come before the
 * other setters, because those copy corners only once the array exists.
 */
package com.sankuai.waimai.irmo.widget;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.irmo.render.bean.anim.draw.BorderDrawer;
import com.sankuai.waimai.irmo.render.bean.anim.draw.CornerDrawer;
import com.sankuai.waimai.irmo.render.bean.anim.draw.FillDrawer;
import com.sankuai.waimai.irmo.render.bean.anim.draw.ShapeDrawer;
import com.sankuai.waimai.irmo.render.bean.anim.draw.StrokeDrawer;
import com.sankuai.waimai.irmo.render.bean.anim.draw.bean.BorderBean;
import com.sankuai.waimai.irmo.render.bean.anim.draw.bean.CornerBean;
import com.sankuai.waimai.irmo.render.bean.anim.draw.bean.FillBean;
import com.sankuai.waimai.irmo.render.bean.anim.draw.bean.StrokeBean;

import java.util.Arrays;

public class BorderAnimDrawer {
    /**
     * Every method first asks PatchProxy whether a redirect is registered through this field for
     * its numeric id; if so, the call is dispatched there and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Beans receive this same object, not a copy, so later setBounds calls, which mutate it in
     * place, are seen by every bean already configured.
     */
    public RectF bounds;
    public ShapeDrawer<FillBean> fillDrawer;
    public FillBean fillBean;
    public ShapeDrawer<StrokeBean> strokeDrawer;
    public StrokeBean strokeBean;
    public ShapeDrawer<CornerBean> cornerDrawer;
    public CornerBean cornerBean;
    public ShapeDrawer<BorderBean> borderDrawer;
    public BorderBean borderBean;
    /**
     * Shared radius array of eight entries, created by cornerRadii and passed by reference to the
     * beans; in-place refills reach every bean holding it.
     */
    public float[] corners;

    public BorderAnimDrawer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3462219)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3462219);
            return;
        }
        // Allocated up front so setter calls made before setBounds pass a non-null rectangle to
        // the beans.
        bounds = new RectF();
        if (System.currentTimeMillis() % 10 == 1) {
            String tg = FillDrawer.e;
            new FillDrawer();
            String tg1 = StrokeDrawer.e;
            String tg2 = CornerDrawer.d;
            new CornerDrawer();
            String tg3 = BorderDrawer.f;
            new BorderDrawer();
            String tg4 = FillBean.f;
            String tg5 = StrokeBean.e;
            String tg6 = BorderBean.e;
            new BorderBean();
            new FillBean();
        }
    }

    public void drawBorder(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 7321701)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 7321701);
            return;
        }
        // Before setBorder has run there is no drawer, so drawing the border does nothing.
        if (null != borderDrawer) {
            borderDrawer.b(canvas);
        }
    }

    public void drawCorner(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 3483788)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 3483788);
            return;
        }
        // Before setCorner has run this is a no-op.
        if (null != cornerDrawer) {
            cornerDrawer.b(canvas);
        }
    }

    public void drawStroke(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 6510288)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 6510288);
            return;
        }
        // Before setStroke has run this is a no-op.
        if (null != strokeDrawer) {
            strokeDrawer.b(canvas);
        }
    }

    public void drawFill(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 12762971)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 12762971);
            return;
        }
        // Before setFill has run this is a no-op.
        if (null != fillDrawer) {
            fillDrawer.b(canvas);
        }
    }

    public float[] cornerRadii(float radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, 2777616)) {
            // A redirected call returns the dispatched result instead of the shared array.
            return (float[]) PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, 2777616);
        }
        // The array is reused rather than replaced, so beans already holding it pick up the new
        // radius. Example: with corners null, radius 12 creates eight 12s; 12 again leaves it
        // untouched; 8 refills all eight entries with 8.
        if (null != corners && 8 == corners.length) {
            // Only the first entry is compared, so if other entries were changed through the
            // public field but the first still equals radius, they are left as they are.
            if (corners[0] != radius) {
                Arrays.fill(corners, radius);
            }
        } else {
            corners = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        }
        return corners;

    }

    public void setBounds(int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 6325370)) {
            PatchProxy.accessDispatch(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 6325370);
            return;
        }
        // Recreates the rectangle only if the public field was cleared; otherwise the existing
        // object is updated so references held by beans stay valid.
        if (null == bounds) {
            bounds = new RectF();
        }
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
        Log.d("IRMO_BASE_ANIM", "rect: " + bounds.toString());
    }

    public void setBorder(int borderColor, float width) {
        if (PatchProxy.isSupport(new Object[]{borderColor, width}, this, changeQuickRedirect, 4735289)) {
            PatchProxy.accessDispatch(new Object[]{borderColor, width}, this, changeQuickRedirect, 4735289);
            return;
        }
        if (null == borderDrawer) {
            borderDrawer = new BorderDrawer();
        }
        if (null == borderBean) {
            borderBean = new BorderBean();
        }
        borderBean.a = bounds;
        // If setCorner has not run yet, b keeps whatever the bean already held, so the border is
        // not given the shared radii.
        if (null != corners && 8 == corners.length) {
            borderBean.b = corners;
        }
        borderBean.c = width;
        borderBean.d = borderColor;
        // The drawer receives the same bean on every call; only its fields change.
        borderDrawer.a(borderBean);
    }

    public void setCorner(float radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, 13146510)) {
            PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, 13146510);
            return;
        }
        if (null == cornerDrawer) {
            cornerDrawer = new CornerDrawer();
        }
        if (null == cornerBean) {
            cornerBean = new CornerBean();
        }
        cornerBean.a = bounds;
        // Goes through cornerRadii, so this is the one setter that creates or refills the shared
        // array; the others only copy it.
        cornerBean.b = cornerRadii(radius);
        cornerDrawer.a(cornerBean);
    }

    public void setStroke(int strokeColor, float width) {
        if (PatchProxy.isSupport(new Object[]{strokeColor, width}, this, changeQuickRedirect, 4061921)) {
            PatchProxy.accessDispatch(new Object[]{strokeColor, width}, this, changeQuickRedirect, 4061921);
            return;
        }
        if (null == strokeDrawer) {
            strokeDrawer = new StrokeDrawer();
        }
        if (null == strokeBean) {
            strokeBean = new StrokeBean();
        }
        strokeBean.a = bounds;
        // Same rule as setBorder: radii are attached only once a valid eight-entry array exists.
        if (null != corners && 8 == corners.length) {
            strokeBean.b = corners;
        }
        strokeBean.d = strokeColor;
        strokeBean.c = width;
        strokeDrawer.a(strokeBean);
    }

    public void setFill(int fillColor, float blur, float spread) {
        if (PatchProxy.isSupport(new Object[]{fillColor, blur, spread}, this, changeQuickRedirect, 12589295)) {
            PatchProxy.accessDispatch(new Object[]{fillColor, blur, spread}, this, changeQuickRedirect, 12589295);
            return;
        }
        if (null == fillDrawer) {
            fillDrawer = new FillDrawer();
        }
        if (null == fillBean) {
            fillBean = new FillBean();
        }
        fillBean.a = bounds;
        // Same rule as setBorder: without a prior setCorner, b is not updated here.
        if (null != corners && 8 == corners.length) {
            fillBean.b = corners;
        }
        // Colour, blur and spread are stored as given; no range checks are made here.
        fillBean.e = fillColor;
        fillBean.c = blur;
        fillBean.d = spread;
        fillDrawer.a(fillBean);
    }

}
