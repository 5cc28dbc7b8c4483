/*
 * Pooled pair of ints: obtain fills both fields on a pooled or new instance and clears the
 * recycled flag, and reset zeroes them. EMPTY is built outside the pool and is ElementTag's
 * placeholder after reset.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview.render;

import android.support.v4.util.Pools;

import com.sankuai.waimai.platform.widget.tag.BaseTag;

public class IntPairTag extends BaseTag {
    public static final IntPairTag EMPTY = new IntPairTag();
    public static final Pools.Pool<IntPairTag> pool = new Pools.SynchronizedPool(128);

    public static IntPairTag obtain(int first, int second) {
        IntPairTag obj = pool.acquire();
        if (obj == null) {
            obj = new IntPairTag();
        }
        obj.first = first;
        obj.second = second;
        obj.setRecycled(false);
        return obj;
    }

    public int first;
    public int second;

    @Override
    public void recycle() {
        pool.release(this);
    }

    @Override
    public void reset() {
        this.first = 0;
        this.second = 0;
    }
}
