/*
 * A pooled tag wrapping a UriTag whose size is set by the caller. computeSize returns width and
 * height as given and ignores maxWidth; reset releases the UriTag and then clears the inherited
 * fields.
 */
package com.sankuai.waimai.platform.widget.tag.model;

import android.content.Context;
import android.support.v4.util.Pools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.UriTag;

public class ViewBoxTag extends TagItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Pools.Pool<ViewBoxTag> POOL = new Pools.SynchronizedPool<ViewBoxTag>(128);

    public UriTag viewBox;

    public int width;

    public int height;

    public static ViewBoxTag obtain() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 10314969)) {
            return (ViewBoxTag) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 10314969);
        }
        ViewBoxTag item = POOL.acquire();
        if (item == null) {
            item = new ViewBoxTag();
        }
        // Unlike FixedSizeTag.obtain, nothing is set here. width, height and viewBox must be
        // assigned before the first measure, because a {0, 0} result would be cached and later
        // assignments ignored until reset or a new maxWidth.
        item.setRecycled(false);
        return item;
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5807796)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5807796);
            return;
        }
        if (viewBox != null) {
            viewBox.release();
        }
        viewBox = null;
        width = 0;
        height = 0;
        super.reset();
    }

    @Override
    public void recycle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8455164)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8455164);
            return;
        }
        // Returns the instance to the pool without clearing it; reset does that.
        POOL.release(this);
    }

    @Override
    public int[] computeSize(Context context, int maxWidth) {
        if (PatchProxy.isSupport(new Object[]{context, maxWidth}, this, changeQuickRedirect, 11797122)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{context, maxWidth}, this, changeQuickRedirect, 11797122);
        }
        // A new array is made on each call, so measure caches even a 0 by 0 size.
        return new int[]{width, height};
    }
}
