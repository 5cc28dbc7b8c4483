/*
 * Adds outer paddings and per-tag metadata to MeasurableTag for the type TagContainer holds as
 * children; the container adds leftPadding and rightPadding around each child's measured width.
 */
package com.sankuai.waimai.platform.widget.tag.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 有padding的tag
 */
public abstract class TagItem extends MeasurableTag {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long createdTime;

    public int gravity;

    /**
     * 左外边距
     */
    public int leftPadding;

    /**
     * 右外边距
     */
    public int rightPadding;

    public Map<String, String> attributes;

    public Map<String, String> extras;

    public int tagType;

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14804645)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14804645);
            return;
        }
        // Every field goes back to its default before MeasurableTag.reset releases the renderer
        // and drops the cached size, so a reused subclass instance keeps none of these values.
        createdTime = 0;
        gravity = 0;
        leftPadding = 0;
        rightPadding = 0;
        attributes = null;
        extras = null;
        tagType = 0;
        super.reset();
    }
}
