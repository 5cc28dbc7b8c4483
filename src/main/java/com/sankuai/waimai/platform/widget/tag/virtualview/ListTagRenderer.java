/*
 * Draws a node whose value is a list of child nodes. On the first draw it builds one child
 * renderer per element through create, then draws each child inside this node's translated canvas,
 * passing along the same clip path. Instances come from a synchronized pool of up to 64: obtain
 * binds a node, recycle hands the instance back, and reset releases the children.
 */
package com.sankuai.waimai.platform.widget.tag.virtualview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.v4.util.Pools;

import com.sankuai.waimai.platform.widget.tag.virtualview.render.ElementTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个子元素共用一个 {@link  ElementTag}
 */
public class ListTagRenderer extends BaseTagRenderer<List<ElementTag<?>>> {

    public static Pools.Pool<ListTagRenderer> pool = new Pools.SynchronizedPool<>(64);

    public List<BaseTagRenderer<?>> children;

    public static ListTagRenderer obtain(@NonNull VirtualTagView.RenderCallback l, ElementTag<List<ElementTag<?>>> node) {
        ListTagRenderer item = pool.acquire();
        if (item == null) {
            item = new ListTagRenderer();
        }
        item.bind(l, node);
        item.setRecycled(false);
        return item;
    }

    public ListTagRenderer() {

    }

    @Override
    public void reset() {
        // Each child is released and the list is cleared but kept, so a reused instance refills
        // the same list.
        if (children != null) {
            for (BaseTagRenderer<?> item : children) {
                item.release();
            }
            children.clear();
        }
        super.reset();
    }

    public final void addChild(BaseTagRenderer<?> child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        if (child != null) {
            // A renderer already present is not added twice. A null child is skipped, although the
            // list is still created.
            if (children.contains(child)) return;
            children.add(child);
        }
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, @NonNull List<ElementTag<?>> node, Path clipPath) {
        // Children are built only when none exist, so later changes to the element list take
        // effect only after reset. Elements for which create returns null get no renderer.
        if (!node.isEmpty() && (children == null || children.isEmpty())) {
            for (ElementTag<?> item : node) {
                BaseTagRenderer<?> target = create(listener, item);
                if (target != null) {
                    addChild(target);
                }
            }
        }
        if (children != null && !children.isEmpty()) {
            for (BaseTagRenderer<?> item : children) {
                // Each child translates again by its own position on top of this node's
                // translation. clipPath is in this node's coordinates, and the child shifts it
                // into its own.
                item.draw(canvas, paint, clipPath);
            }
        }
    }

    @Override
    public void recycle() {
        pool.release(this);
    }
}
