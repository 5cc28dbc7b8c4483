/*
 * Pools IndexedVirtualTag instances. obtain reuses a pooled instance when one is available,
 * otherwise it constructs one, and in both cases marks it as not recycled. recycle returns the
 * instance to a shared pool that holds up to 32.
 */
package com.sankuai.waimai.platform.widget.tag.virtualtag;

import android.support.v4.util.Pools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IndexedVirtualTag extends BaseIndexedVirtualTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Pools.Pool<IndexedVirtualTag> pool;

    static {
        // SynchronizedPool locks around acquire and release, so several threads can share this
        // pool.
        pool = new Pools.SynchronizedPool<>(32);
    }

    // 优先从池中取出实例，池为空时新建
    public static IndexedVirtualTag obtain(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, null, changeQuickRedirect, 15301488)) {
            return (IndexedVirtualTag) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, null, changeQuickRedirect, 15301488);
        }
        IndexedVirtualTag virtualTag = pool.acquire();
        if (virtualTag == null) virtualTag = new IndexedVirtualTag(index);
        else virtualTag.updateIndex(index);
        virtualTag.setRecycled(false);
        return virtualTag;
    }

    public IndexedVirtualTag(int index) {
        super(index);
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, 14781971)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, 14781971);
        }
    }

    @Override
    public void recycle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13274734)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13274734);
            return;
        }
        // When the pool already holds 32 instances the release is refused and this one is dropped;
        // releasing an instance that is already pooled throws.
        pool.release(this);
    }
}
