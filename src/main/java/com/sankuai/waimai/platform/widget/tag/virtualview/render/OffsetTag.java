/*
 * Pair of ints used as an x/y offset, with two ways to create one: obtain draws from the pool,
 * while create and fromArray always allocate a new instance outside it. copy goes through obtain,
 * so copies come from the pool.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview.render;

import android.support.v4.util.Pools;

import com.sankuai.waimai.platform.widget.tag.BaseTag;

public class OffsetTag extends BaseTag {
    public static final Pools.Pool<OffsetTag> pool = new Pools.SynchronizedPool(128);
    public static final OffsetTag EMPTY = new OffsetTag();

    public static OffsetTag create(int first, int second) {
        final OffsetTag tag = new OffsetTag();
        tag.first = first;
        tag.second = second;
        return tag;
    }

    public static OffsetTag fromArray(int[] array) {
        // Null or too-short input yields the shared EMPTY; extra entries are ignored, e.g. {4, 8,
        // 15} gives first 4 and second 8.
        if (array == null || array.length < 2) {
            return EMPTY;
        }
        return create(array[0], array[1]);
    }

    public static OffsetTag obtain(int x, int y) {
        OffsetTag obj = pool.acquire();
        if (obj == null) {
            obj = new OffsetTag();
        }
        obj.first = x;
        obj.second = y;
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

    public OffsetTag copy() {
        return obtain(this.first, this.second);
    }
}
