/*
 * Supplies one shared Picasso Transformation that passes each loaded bitmap to
 * BitmapUtils.getRoundedCornerBitmap. It also reports a fixed cache key, so Picasso can tell its
 * output apart from untransformed images.
 */
package com.sankuai.android.share.keymodule.shareChannel.password.view;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.BitmapUtils;
import com.squareup.picasso.Transformation;

public class RoundTransformation implements Transformation {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built eagerly and shared; the class has no instance fields, so one object serves every
     * request.
     */
    public static final RoundTransformation instance = new RoundTransformation();

    public static RoundTransformation getInstance() {
        return instance;
    }

    @Override // com.squareup.picasso.Transformation
    public Bitmap transform(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13927388)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13927388);
        }
        // The bitmap's own width is passed as the second argument and 0 as the third.
        return BitmapUtils.getRoundedCornerBitmap(bitmap, bitmap.getWidth(), 0);
    }

    @Override // com.squareup.picasso.Transformation
    public String key() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16448550)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16448550);
        }
        // The key is the constant class name, so every instance yields the same key and Picasso
        // can reuse cached results of this transformation.
        return "com.sankuai.android.share.keymodule.shareChannel.password.view.RoundTransformation";
    }
}
