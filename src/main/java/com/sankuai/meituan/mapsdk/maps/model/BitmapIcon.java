/*
 * Holds a bitmap image together with a string id and an arbitrary tag, and records the bitmap's
 * width and height when constructed. The constructor and both size getters first ask PatchProxy
 * whether the call is supported; if so, they hand the call to accessDispatch and skip their own
 * body. The other accessors just return or set fields.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapIcon {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;

    public Object tag;

    public Bitmap bitmap;

    public int width;

    public int height;

    /**
     * @param resid id of the icon.
     * @param bitmap image of the icon.
     */
    @Deprecated
    public BitmapIcon(@NonNull String resid, @NonNull Bitmap bitmap) {
        // On the dispatched path the constructor returns at once, so id, bitmap and the size
        // fields keep their defaults of null and 0.
        if (PatchProxy.isSupport(new Object[]{resid, bitmap},
                this, changeQuickRedirect, 3878926)) {
            PatchProxy.accessDispatch(new Object[]{resid, bitmap}, this, changeQuickRedirect,
                    3878926);
            return;
        }
        this.id = resid;
        this.bitmap = bitmap;
        // The bitmap must be non-null here, or getWidth throws a NullPointerException; width and
        // height are captured once and are not refreshed afterwards.
        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
    }

    public int getHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12468436)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    12468436);
        }
        // Reads the size from the current bitmap, not the cached height field, so the two differ
        // if bitmap is reassigned; a null bitmap yields 0 instead of throwing.
        if (bitmap == null) {
            return 0;
        }
        return bitmap.getHeight();
    }

    public int getWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3912110)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    3912110);
        }
        if (bitmap == null) {
            return 0;
        }
        return bitmap.getWidth();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Object getTag() {
        return tag;
    }

    public String getId() {
        return id;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
