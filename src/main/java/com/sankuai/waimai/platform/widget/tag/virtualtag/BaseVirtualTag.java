/*
 * Holds the shared state of a virtual tag: a non-null parent OffsetTag and BoxTag layout, optional
 * content of type T, a lazily created extras map, and index, flags and timestamp values.
 * Subclasses choose the content type and how instances are recycled. reset releases parent, layout
 * and content, then puts the EMPTY sentinels in place so the two non-null fields stay non-null.
 * Each guarded method first asks PatchProxy whether changeQuickRedirect takes the call; if so, it
 * dispatches there and skips its own body.
 */
package com.sankuai.waimai.platform.widget.tag.virtualtag;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.tag.BaseTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.BoxTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.OffsetTag;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseVirtualTag<T> extends BaseTag {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public OffsetTag parent;
    @NonNull
    public BoxTag layout;
    @Nullable
    public T content;
    public Map<String, Object> extras;
    public int index;
    public int flags;
    public long timestamp;

    public BaseVirtualTag(@NonNull OffsetTag parent,
                   @NonNull BoxTag layout,
                   @Nullable T content) {
        // When the redirect takes construction, the three fields are never assigned here.
        if (PatchProxy.isSupport(new Object[]{parent, layout, content}, this, changeQuickRedirect, 10889993)) {
            PatchProxy.accessDispatch(new Object[]{parent, layout, content}, this, changeQuickRedirect, 10889993);
            return;
        }
        this.parent = parent;
        this.layout = layout;
        this.content = content;
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5791560)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5791560);
            return;
        }
        // extras is created only by putExtra, so it may still be null; clearing it keeps the map
        // for reuse.
        if (extras != null) {
            extras.clear();
        }
        // Each reference is released before its EMPTY sentinel replaces it, because after the swap
        // the original object can no longer be reached from here.
        parent.release();
        parent = OffsetTag.EMPTY;
        layout.release();
        layout = BoxTag.EMPTY;
        releaseContent();
        index = 0;
        flags = 0;
        timestamp = -1L;
    }

    public void putExtra(String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 959701)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 959701);
            return;
        }
        // The map is allocated on first use, and putting a key that is already present replaces
        // the earlier value.
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    public void releaseContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15748019)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15748019);
            return;
        }
        // Only content that is itself a BaseTag is released; other content is left as it is, and
        // the field keeps its reference.
        if (content instanceof BaseTag) {
            ((BaseTag) content).release();
        }
    }

    public void setTimestamp(long timestamp) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, 715945)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, 715945);
            return;
        }
        this.timestamp = timestamp;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
