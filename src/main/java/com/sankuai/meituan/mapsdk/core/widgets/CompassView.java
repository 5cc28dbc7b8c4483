/*
 * Shows a compass image that stays hidden until enabled and turns to a rotation in degrees set by
 * callers. Construction ends in initialize, which disables the view and gives it a fixed square
 * size. setEnabled(true) makes it fully opaque and visible, and only then does setCompassRotation
 * apply its value to the view's rotation. Each method first asks PatchProxy whether a replacement
 * is registered for it; if one is, the method hands over its arguments and returns without running
 * its own body.
 */
package com.sankuai.meituan.mapsdk.core.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompassView extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last value passed to setCompassRotation, stored even while disabled; both constructors reset
     * it to 0.
     */
    public float rotation;
    /**
     * This class only cancels and clears this field; cancelAnimation accepts it being null.
     */
    public ViewPropertyAnimatorCompat animator;

    public CompassView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 755315)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 755315);
            return;
        }
        this.rotation = 0.0f;
        initialize(context);
    }

    public CompassView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12081525)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12081525);
            return;
        }
        this.rotation = 0.0f;
        initialize(context);
    }

    public final void initialize(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4352156)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4352156);
            return;
        }
        // Goes through the override below, so the compass starts transparent and INVISIBLE (4).
        setEnabled(false);
        // Side of the square in pixels: 5 dp scaled by screen density and truncated, e.g. density
        // 3.0 gives 15 px by 15 px.
        int i = (int) (5.0f * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(i, i));
    }

    public final void cancelAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2074915)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2074915);
            return;
        }
        if (this.animator != null) {
            this.animator.cancel();
        }
        // Clearing the field lets a repeated call, or one made before any animation was set, pass
        // the null check harmlessly.
        this.animator = null;
    }

    public void setCompassRotation(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9148169)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9148169);
            return;
        }
        this.rotation = (float) d;
        // While disabled only the field changes; setEnabled(true) later restores alpha and
        // visibility but leaves the drawn angle as it was until the next call here.
        if (isEnabled()) {
            // Stops any running animation first so it does not keep changing these properties
            // after they are set.
            cancelAnimation();
            setAlpha(1.0f);
            setVisibility(0);
            setRotation(this.rotation);
        }
    }

    @Override
    public void setEnabled(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11200234)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11200234);
            return;
        }
        super.setEnabled(z);
        if (z) {
            cancelAnimation();
            setAlpha(1.0f);
            setVisibility(0);
            return;
        }
        cancelAnimation();
        setAlpha(0.0f);
        // INVISIBLE rather than GONE keeps the compass's space in the layout while it is hidden.
        setVisibility(4);
    }

    public Drawable getCompassImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 256322)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 256322);
        }
        return getDrawable();
    }

    public void setCompassImage(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5204198)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5204198);
        } else {
            setImageDrawable(drawable);
        }
    }
}
