/*
 * Base for tags that know their size. measure wraps the subclass's computeSize with a one-entry
 * cache keyed on maxWidth, and reset releases the renderer and empties that cache. EMPTY_SIZE
 * doubles as the marker for "nothing cached" and is compared by identity.
 */
package com.sankuai.waimai.platform.widget.tag.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.tag.BaseTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.BoxTag;

/**
 * 可测量的标签
 */
public abstract class MeasurableTag extends BaseTag {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared {0, 0}. Callers must not write into it or into any array measure returns, since that
     * array is the cache itself.
     */
    public static final int[] EMPTY_SIZE = new int[2];

    public BoxTag renderer;

    /**
     * 缓存计算结果 [宽度, 高度]
     */
    public int[] cachedSize;

    public int lastWidth;

    public MeasurableTag() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11994081)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11994081);
            return;
        }
        // Starting from the marker makes the first measure call compute.
        cachedSize = EMPTY_SIZE;
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3469343)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3469343);
            return;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        cachedSize = EMPTY_SIZE;
        lastWidth = 0;
    }

    @NonNull
    public int[] measure(Context context, int maxWidth) {
        if (PatchProxy.isSupport(new Object[]{context, maxWidth}, this, changeQuickRedirect, 1836700)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{context, maxWidth}, this, changeQuickRedirect, 1836700);
        }
        // The size is recomputed only when nothing is cached or the width changes. Field edits alone are not picked up
        // until reset() drops the cache or a different width is passed.
        if (cachedSize == null || cachedSize == EMPTY_SIZE || maxWidth != lastWidth) {
            // If computeSize returns EMPTY_SIZE itself, as the text and container subclasses do
            // for missing data, nothing counts as cached and each call computes again. Example:
            // measure(c, 100) computes, a repeat with 100 returns the same array, and measure(c,
            // 120) computes anew.
            cachedSize = computeSize(context, maxWidth);
            lastWidth = maxWidth;
        }
        if (cachedSize == null) {
            cachedSize = EMPTY_SIZE;
        }
        return cachedSize;
    }

    /**
     * 计算标签的大小
     *
     * @return 宽、高
     */
    public abstract int[] computeSize(Context context, int maxWidth);

    public int[] getCachedSize() {
        return cachedSize;
    }
}
