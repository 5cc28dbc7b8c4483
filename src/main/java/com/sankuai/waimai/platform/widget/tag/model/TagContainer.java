/*
 * A pooled row of TagItem children measured left to right. computeSize passes each child the width
 * still unused and adds the child's outer paddings; it sums the widths and keeps the tallest
 * height. reset releases every child before clearing its own fields and the inherited ones.
 */
package com.sankuai.waimai.platform.widget.tag.model;

import android.content.Context;
import android.support.v4.util.Pools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.tag.util.DensityUtil;

import java.util.List;
import java.util.Map;

public class TagContainer extends MeasurableTag {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Pools.Pool<TagContainer> POOL = new Pools.SynchronizedPool<TagContainer>(64);

    public long timeStamp;

    public String key;

    public List<TagItem> children;

    public boolean singleLine;

    public int topSpacing;

    public int minHeight;

    public Map<String, String> styleMap;

    public static TagContainer obtain() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 15402975)) {
            return (TagContainer) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 15402975);
        }
        TagContainer item = POOL.acquire();
        if (item == null) {
            item = new TagContainer();
        }
        // No fields are set here, so the caller fills in children and the rest; a pooled instance
        // carries whatever values it had when released.
        item.setRecycled(false);
        return item;
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5502324)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5502324);
            return;
        }
        timeStamp = 0;
        key = null;
        if (children != null) {
            for (TagItem tagItem : children) {
                // The container owns its children: each one is released here along with it.
                tagItem.release();
            }
            children = null;
        }
        singleLine = false;
        topSpacing = 0;
        minHeight = 0;
        styleMap = null;
        super.reset();
    }

    @Override
    public int[] computeSize(Context context, int maxWidth) {
        if (PatchProxy.isSupport(new Object[]{context, maxWidth}, this, changeQuickRedirect, 5969262)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{context, maxWidth}, this, changeQuickRedirect, 5969262);
        }
        if (children == null || children.isEmpty()) {
            // An empty or missing list returns the shared marker, so measure recomputes on each
            // call.
            return EMPTY_SIZE;
        }
        int availableWidth = maxWidth;
        int width = 0, height = 0;
        for (TagItem item : children) {
            // A width of 0 or less means no limit. That covers maxWidth 0 and also a row whose
            // earlier children used up the room.
            availableWidth = availableWidth <= 0 ? Integer.MAX_VALUE : availableWidth;
            if (item == null) {
                continue;
            }
            // Example with maxWidth 100: a child with paddings 2 and 2 is measured at 96 and
            // reports 40, leaving 56 and a width of 44. A next child with paddings 0 and 4 is
            // measured at 52 and reports 60, leaving -8 and a total of 108, so the child after it
            // gets no bound.
            int[] childSize = item.measure(context, availableWidth - (item.leftPadding + item.rightPadding));
            availableWidth = availableWidth - (item.leftPadding + item.rightPadding) - childSize[0];
            width += childSize[0] + item.leftPadding + item.rightPadding;
            if (childSize[1] > height) {
                height = childSize[1];
            }
        }
        // Height is the tallest child, raised to minHeight when that is positive, otherwise to
        // 16dp.
        return new int[]{width, Math.max(this.minHeight > 0 ? this.minHeight : DensityUtil.dp2px(context, 16), height)};
    }

    @Override
    public void recycle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5850057)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5850057);
            return;
        }
        POOL.release(this);
    }
}
