/*
 * A pooled tag for one line of text from a TextInfo. computeSize measures the text with a paint
 * set only to the TextInfo's size and adds padding on both sides. The height is minHeight, or 16dp
 * when that is not positive.
 */
package com.sankuai.waimai.platform.widget.tag.model;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.util.Pools;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.tag.util.DensityUtil;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.TextInfo;

public class SingleLineTextTag extends TagItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Pools.Pool<SingleLineTextTag> POOL = new Pools.SynchronizedPool<SingleLineTextTag>(128);

    public TextInfo textInfo;

    public int minHeight;

    public static SingleLineTextTag obtain(TextInfo textInfo, int minHeight) {
        if (PatchProxy.isSupport(new Object[]{textInfo, minHeight}, null, changeQuickRedirect, 10678484)) {
            return (SingleLineTextTag) PatchProxy.accessDispatch(new Object[]{textInfo, minHeight}, null, changeQuickRedirect, 10678484);
        }
        SingleLineTextTag item = POOL.acquire();
        if (item == null) {
            item = new SingleLineTextTag();
        }
        item.textInfo = textInfo;
        item.minHeight = minHeight;
        item.setRecycled(false);
        return item;
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2671970)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2671970);
            return;
        }
        if (textInfo != null) {
            textInfo.release();
            textInfo = null;
        }
        minHeight = 0;
        super.reset();
    }

    @Override
    public int[] computeSize(Context context, int maxWidth) {
        if (PatchProxy.isSupport(new Object[]{context, maxWidth}, this, changeQuickRedirect, 12177001)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{context, maxWidth}, this, changeQuickRedirect, 12177001);
        }
        if (textInfo == null) {
            // The shared marker is returned, so measure keeps recomputing until textInfo is set.
            return EMPTY_SIZE;
        }
        int width = 0;
        if (!TextUtils.isEmpty(textInfo.text)) {
            Paint textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textInfo.textSize);
            // Adding 0.5 before the int cast rounds the measured width to the nearest pixel: 57.4
            // gives 57 and 57.6 gives 58. maxWidth is not consulted, so long text can report a
            // width beyond it.
            width = (int) (textPaint.measureText(textInfo.text, 0, textInfo.text.length()) + 0.5f);
        }
        // For example, text width 57 and padding 6 give 69, and empty text gives just 12.
        width = width + textInfo.padding * 2;
        // The height never depends on the text.
        int height = minHeight <= 0 ? DensityUtil.dp2px(context, 16) : minHeight;
        return new int[]{width, height};
    }

    @Override
    public void recycle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13863311)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13863311);
            return;
        }
        // Puts the instance back in the pool without clearing it; in this class, fields are
        // cleared by reset.
        POOL.release(this);
    }
}
