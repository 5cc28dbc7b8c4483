/*
 * Draws one line of tag text with the shared paint and canvas, placing the baseline so the glyphs
 * sit vertically centred in the element height. Each painter creates its FontMetrics once and
 * refills it on every draw; painters come from the pool through obtain and return through recycle.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.text.TextUtils;

import com.sankuai.waimai.platform.widget.tag.virtualview.render.ElementTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.TextInfo;

public class TextPainter extends BaseTagRenderer<TextInfo> {
    public static final Pools.Pool<TextPainter> pool = new Pools.SynchronizedPool<>(128);
    public Paint.FontMetrics fontMetrics;

    @NonNull
    public static TextPainter obtain(@NonNull VirtualTagView.RenderCallback callback, ElementTag<TextInfo> node) {
        TextPainter pi = pool.acquire();
        if (pi == null) {
            pi = new TextPainter();
        }
        pi.bind(callback, node);
        pi.setRecycled(false);
        return pi;
    }

    @Override
    public void reset() {
        // Zeroes the metrics instead of dropping them, so a reused painter keeps its allocation.
        if (fontMetrics != null) {
            fontMetrics.ascent = 0;
            fontMetrics.descent = 0;
            fontMetrics.bottom = 0;
            fontMetrics.leading = 0;
            fontMetrics.top = 0;
        }
        super.reset();
    }

    @Override
    public void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, @NonNull TextInfo render, Path clipPath) {
        if (TextUtils.isEmpty(render.text)) {
            return;
        }
        // setFlags replaces every flag left on the shared paint by earlier painters, leaving only
        // anti-aliasing before bold and size are applied.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(render.textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(render.bold);
        paint.setTextSize(render.textSize);
        if (fontMetrics == null) {
            fontMetrics = new Paint.FontMetrics();
        }
        paint.getFontMetrics(fontMetrics);
        // baseline that centers the text vertically
        canvas.drawText(render.text, render.x,
                Math.abs(fontMetrics.ascent) + (node.offset.second - Math.abs(fontMetrics.ascent) - Math.abs(fontMetrics.descent)) * 0.5f, paint);
    }

    @Override
    public void recycle() {
        pool.release(this);
    }
}
