/*
 * Keeps a shared, synchronized pool of up to 128 renderers whose drawContent is empty. obtain
 * takes a pooled instance or makes a new one when the pool is empty, then binds it to the render
 * callback and element and clears its recycled flag. recycle hands the instance back to the pool.
 * Releasing an instance that is already pooled makes the support Pools class throw, and releases
 * beyond 128 held instances are dropped.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.v4.util.Pools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.ElementTag;

public class PooledItem extends BaseTagRenderer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Pools.Pool<PooledItem> POOL = new Pools.SynchronizedPool<>(128);

    public static PooledItem obtain(@NonNull VirtualTagView.RenderCallback manager, ElementTag<Object> info) {
        Object[] args = {manager, info};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7166251)) {
            return (PooledItem) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7166251);
        }
        // acquire returns null when nothing is pooled, so a fresh instance is created in that
        // case.
        PooledItem item = POOL.acquire();
        if (item == null) {
            item = new PooledItem();
        }
        item.bind(manager, info);
        item.setRecycled(false);
        return item;
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, @NonNull Object data, Path windowPath) {
    }
    @Override
    public void recycle() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3041777)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3041777);
        } else {
            POOL.release(this);
        }
    }
}
