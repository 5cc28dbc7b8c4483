/*
 * Pools PooledVirtualTag instances that carry TextInfo content. obtain takes an instance from a
 * shared pool of up to 128, or constructs one when the pool is empty. It fills parent, layout and
 * content from copy() of the arguments rather than the arguments themselves, then marks the
 * instance as not recycled. recycle hands the instance back to the pool without clearing it.
 */
package com.sankuai.waimai.platform.widget.tag.virtualtag;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.BoxTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.OffsetTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.TextInfo;

/**
 * 基于对象池的实现，避免重复创建。
 */
public class PooledVirtualTag extends BaseVirtualTag<TextInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Pools.Pool<PooledVirtualTag> pool;

    static {
        pool = new Pools.SynchronizedPool<>(128);
    }

    // 优先从池中取出实例，池为空时新建；传入的对象均以副本保存
    public static PooledVirtualTag obtain(@NonNull OffsetTag parent,
                                          @NonNull BoxTag layout,
                                          @Nullable TextInfo content) {
        if (PatchProxy.isSupport(new Object[]{parent, layout, content}, null, changeQuickRedirect, 7290690)) {
            return (PooledVirtualTag) PatchProxy.accessDispatch(new Object[]{parent, layout, content}, null, changeQuickRedirect, 7290690);
        }
        PooledVirtualTag virtualTag = pool.acquire();
        if (virtualTag == null) {
            // Null content skips copy() and stays null; parent and layout must be non-null,
            // because copy() is called on them directly.
            virtualTag = new PooledVirtualTag(parent.copy(), layout.copy(), content != null ? content.copy() : null);
        } else {
            // Only parent, layout and content are overwritten on reuse; extras, index, flags and
            // timestamp keep the values from the previous use.
            virtualTag.parent = parent.copy();
            virtualTag.layout = layout.copy();
            virtualTag.content = content != null ? content.copy() : null;
        }
        virtualTag.setRecycled(false);
        return virtualTag;
    }

    public PooledVirtualTag(@NonNull OffsetTag parent,
                     @NonNull BoxTag layout,
                     @Nullable TextInfo content) {
        super(parent, layout, content);
        if (PatchProxy.isSupport(new Object[]{parent, layout, content}, this, changeQuickRedirect, 9847904)) {
            PatchProxy.accessDispatch(new Object[]{parent, layout, content}, this, changeQuickRedirect, 9847904);
        }
    }

    @Override
    public void recycle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12031711)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12031711);
            return;
        }
        // A full pool refuses the release and the instance is dropped; releasing an instance that
        // is already in the pool throws IllegalStateException.
        pool.release(this);
    }
}
