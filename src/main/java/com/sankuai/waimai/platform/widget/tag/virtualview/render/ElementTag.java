/*
 * Pooled element holding a position pair, an offset, an optional box style and a value of any
 * type. obtain reuses a free pooled instance and overwrites all four fields. reset hands the parts
 * back: position and offset are released and swapped for the shared EMPTY instances, style is
 * released when set, and the overridable releaseValue decides what happens to the value.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview.render;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;

import com.sankuai.waimai.platform.widget.tag.BaseTag;

public class ElementTag<T> extends BaseTag {

    public static final Pools.Pool<ElementTag<?>> pool = new Pools.SynchronizedPool<>(128);

    @NonNull
    public IntPairTag position;

    @NonNull
    public OffsetTag offset;

    @Nullable
    public BoxTag style;

    @Nullable
    public T value;

    public static <T> ElementTag<T> obtain(IntPairTag position, OffsetTag offset, BoxTag style, T value) {
        // The cast is unchecked because one pool serves every T; this is harmless since all four
        // fields are overwritten below.
        ElementTag<T> pair = (ElementTag<T>) pool.acquire();
        if (pair == null) {
            pair = new ElementTag<>(position, offset, style, value);
        } else {
            pair.position = position;
            pair.offset = offset;
            pair.style = style;
            pair.value = value;
        }
        pair.setRecycled(false);
        return pair;
    }

    public ElementTag(@NonNull IntPairTag position, @NonNull OffsetTag offset, @NonNull BoxTag style, @Nullable T value) {
        super();
        this.position = position;
        this.offset = offset;
        this.style = style;
        this.value = value;
    }

    @Override
    public void recycle() {
        pool.release(this);
    }

    @Override
    public void reset() {
        this.position.release();
        this.position = IntPairTag.EMPTY;

        this.offset.release();
        this.offset = OffsetTag.EMPTY;

        if (this.style != null) {
            this.style.release();
            this.style = null;
        }
        releaseValue();
    }

    public void releaseValue() {
        // Only values that are tags are released and cleared; any other value stays referenced
        // until the next obtain replaces it.
        if (value instanceof BaseTag) {
            ((BaseTag) value).release();
            value = null;
        }
    }
}
