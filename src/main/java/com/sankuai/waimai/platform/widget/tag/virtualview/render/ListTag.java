/*
 * Element whose value is a list of child elements, also carrying an attributes map and an action.
 * obtainList and recycle use pool2 instead of the inherited pool, so list elements are kept apart
 * from plain ones. The inherited reset releases position, offset and style, then calls the
 * overriding releaseValue here, which releases the children.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview.render;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;

import com.sankuai.waimai.platform.widget.tag.api.TagAction;

import java.util.List;
import java.util.Map;

public class ListTag extends ElementTag<List<ElementTag>> {

    public static final Pools.Pool<ListTag> pool2 = new Pools.SynchronizedPool<>(64);
    public static ListTag obtainList(@NonNull IntPairTag position, @NonNull OffsetTag offset, @NonNull BoxTag style, @Nullable List<ElementTag>value, @Nullable TagAction action, @Nullable Map<String, String> attributes) {
        ListTag pair = pool2.acquire();
        if (pair == null) {
            pair = new ListTag(position, offset, style, value, action, attributes);
        } else {
            pair.position = position;
            pair.offset = offset;
            pair.style = style;
            pair.value = value;
            pair.attributes = attributes;
            pair.action = action;
        }
        pair.setRecycled(false);
        return pair;
    }

    public Map<String, String> attributes;
    public TagAction action;

    public ListTag(@NonNull IntPairTag position, @NonNull OffsetTag offset, @NonNull BoxTag style, @Nullable List<ElementTag>value, @Nullable TagAction action, @Nullable Map<String, String> attributes) {
        super(position, offset, style, value);
        this.attributes = attributes;
        this.action = action;
    }

    @Override
    public void releaseValue() {
        if (value != null) {
            // Null children are skipped; the list object itself is not emptied, only the reference
            // to it is dropped.
            for (ElementTag item : value) {
                if (item != null) {
                    item.release();
                }
            }
            value = null;
        }
        // Attributes and action are cleared even when the value was already null.
        attributes = null;
        action = null;
    }

    @Override
    public void recycle() {
        pool2.release(this);
    }
}
