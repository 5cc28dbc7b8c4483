/*
 * A pooled tag whose TextTag text may span lines. computeSize lays the text out inside the width
 * left after padding, takes the widest line as the width and stores the layout on the TextTag. It
 * then adds padding and raises the height to at least 16dp.
 */
package com.sankuai.waimai.platform.widget.tag.model;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.util.Pools;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.tag.util.DensityUtil;
import com.sankuai.waimai.platform.widget.tag.util.TextLayoutUtil;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.TextTag;

/**
 * 多行文本标签
 */
public class MultiLineTextTag extends TagItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Pools.Pool<MultiLineTextTag> POOL = new Pools.SynchronizedPool<MultiLineTextTag>(128);

    public TextTag textRender;

    public static MultiLineTextTag obtain(TextTag textRender) {
        if (PatchProxy.isSupport(new Object[]{textRender}, null, changeQuickRedirect, 9447162)) {
            return (MultiLineTextTag) PatchProxy.accessDispatch(new Object[]{textRender}, null, changeQuickRedirect, 9447162);
        }
        MultiLineTextTag item = POOL.acquire();
        if (item == null) {
            item = new MultiLineTextTag();
        }
        item.textRender = textRender;
        item.setRecycled(false);
        return item;
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11908142)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11908142);
            return;
        }
        if (textRender != null) {
            textRender.release();
            textRender = null;
        }
        super.reset();
    }

    @Override
    public int[] computeSize(Context context, int maxWidth) {
        if (PatchProxy.isSupport(new Object[]{context, maxWidth}, this, changeQuickRedirect, 11850997)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{context, maxWidth}, this, changeQuickRedirect, 11850997);
        }
        if (textRender == null) {
            // Returning the shared marker means measure recomputes on every call until a TextTag
            // is set.
            return EMPTY_SIZE;
        }
        int width = 0;
        int height = 0;
        // 计算文本标签的宽度、高度
        if (!TextUtils.isEmpty(textRender.text)) {
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setAntiAlias(true);
            textPaint.setColor(textRender.color);
            textPaint.setTextSize(textRender.fontSize);
            textPaint.setFakeBoldText(textRender.underlined);
            // startIndex serves as the horizontal padding on each side; for example, maxWidth 200
            // and startIndex 4 leave 192.
            int availableWidth = maxWidth - textRender.startIndex * 2;
            if (availableWidth <= 0) {
                // With no room left after padding, the full maxWidth and a 16dp height are
                // returned at once, with no layout built and no padding added.
                return new int[]{maxWidth, DensityUtil.dp2px(context, 16)};
            } else {
                int dw = (int) Math.ceil(Layout.getDesiredWidth(textRender.text, textPaint));
                // The layout width is the smaller of the text's natural width and the room left,
                // so short text is not stretched; a natural 250 against 192 gives 192.
                dw = Math.min(availableWidth, dw);
                // END truncation is requested. An endIndex of 0 is passed as Integer.MAX_VALUE;
                // any other value is passed as is.
                Layout l = TextLayoutUtil.createLayout(textRender.text, 0, textRender.text.length(),
                        textPaint, dw, Layout.Alignment.ALIGN_NORMAL, 1.0f, textRender.gravity, false,
                        TextUtils.TruncateAt.END, dw, textRender.endIndex == 0 ? Integer.MAX_VALUE : textRender.endIndex);
                float max = 0;
                for (int index = 0; index < l.getLineCount(); index++) {
                    // The widest line, not dw, becomes the width, so it can be below dw; for
                    // example, lines of 180.3 and 120 px give 181.
                    max = Math.max(max, l.getLineWidth(index));
                }
                width = (int) Math.ceil(max);
                height = l.getHeight();
                textRender.layout = l;
            }
        }
        // 文本标签自身的内间距
        width = width + textRender.startIndex * 2;
        // maxLines * 2 is added to the height; for example, a 40 px layout with maxLines 2 becomes
        // 44.
        height += textRender.maxLines * 2;
        // 文本标签最小高度为16dp
        height = Math.max(DensityUtil.dp2px(context, 16), height);
        return new int[]{width, height};
    }

    @Override
    public void recycle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5155191)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5155191);
            return;
        }
        POOL.release(this);
    }
}
