/*
 * A pooled tag whose size is given up front rather than measured. obtain takes width and height
 * and gets an instance from the shared pool or makes a new one; computeSize just reports them, and
 * recycle hands the instance back to the pool.
 */
package com.sankuai.waimai.platform.widget.tag.model;

import android.content.Context;
import android.support.v4.util.Pools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FixedSizeTag extends TagItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Up to 128 idle instances are kept, and acquire and release on this pool are synchronized.
     */
    public static final Pools.Pool<FixedSizeTag> POOL = new Pools.SynchronizedPool<FixedSizeTag>(128);

    public int width;

    public int height;

    public static FixedSizeTag obtain(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{width, height}, null, changeQuickRedirect, 11506556)) {
            return (FixedSizeTag) PatchProxy.accessDispatch(new Object[]{width, height}, null, changeQuickRedirect, 11506556);
        }
        FixedSizeTag item = POOL.acquire();
        if (item == null) {
            item = new FixedSizeTag();
        }
        // Width and height are set before any measure call. measure caches the first result, so
        // changing them later has no effect until reset or a different maxWidth.
        item.width = width;
        item.height = height;
        item.setRecycled(false);
        return item;
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6498920)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6498920);
            return;
        }
        width = 0;
        height = 0;
        super.reset();
    }

    @Override
    public void recycle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6114407)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6114407);
            return;
        }
        // Only returns the instance to the pool; fields are not cleared here.
        POOL.release(this);
    }

    @Override
    public int[] computeSize(Context context, int maxWidth) {
        if (PatchProxy.isSupport(new Object[]{context, maxWidth}, this, changeQuickRedirect, 15059066)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{context, maxWidth}, this, changeQuickRedirect, 15059066);
        }
        return new int[]{width, height};
    }
}
