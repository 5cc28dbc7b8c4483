/*
 * Draws a prebuilt text layout for one tag element, centred vertically in the element height.
 * Painters are reused through a shared synchronized pool: obtain takes or creates one and rebinds
 * it, and recycle hands it back.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.v4.util.Pools;

import com.sankuai.waimai.platform.widget.tag.virtualview.render.ElementTag;
import com.sankuai.waimai.platform.widget.tag.virtualview.render.TextTag;

public class IconPainter extends BaseTagRenderer<TextTag> {
    public static final Pools.Pool<IconPainter> pool = new Pools.SynchronizedPool<>(128);

    @NonNull
    public static IconPainter obtain(@NonNull VirtualTagView.RenderCallback callback, ElementTag<TextTag> node) {
        IconPainter pi = pool.acquire();
        if (pi == null) {
            pi = new IconPainter();
        }
        pi.bind(callback, node);
        pi.setRecycled(false);
        return pi;
    }

    @Override
    public void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, @NonNull TextTag render, Path clipPath) {
        if (render.layout == null) {
            return;
        }
        canvas.save();
        // center the layout vertically inside the padded height
        canvas.translate(render.startIndex, render.maxLines + 0.5f * (node.offset.second - render.maxLines * 2 - render.layout.getHeight()));
        render.layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void recycle() {
        pool.release(this);
    }
}
