/*
 * Counts how many overlays use each BitmapIcon, so a shared image is pushed to the render engine
 * once and taken out only when its last user lets go. retain and release drive the refCounts map.
 * They call addToRenderEngine on the first retain and removeFromRenderEngine on the last release,
 * and both post the engine work to the main thread through the map view. A separate tally in
 * tagCounts counts names per rootId through increment and decrement, read back with getNames.
 * clear drops every icon from the engine and empties both tallies.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.core.utils.BlockingPutQueue;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 覆盖物图片引用计数类，Icon类型图片会复用，引用计数用来判断当没有任何覆盖物引用图片时，从renderEngine中移除
 */
public final class OverlayRefCounter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Insertion-ordered, so clear removes icons from the engine in the order they were first
     * counted.
     */
    public Map<BitmapIcon, Integer> refCounts;
    /**
     * Maps rootId to (name to count); a name stays present only while its count is at least one.
     */
    public Map<String, Map<String, Integer>> tagCounts;
    public MapViewImpl mapView;
    public List<String> names;

    public OverlayRefCounter(MapViewImpl mapView) {
        if (PatchProxy.isSupport(new Object[]{mapView}, this, changeQuickRedirect, 15393507)) {
            PatchProxy.accessDispatch(new Object[]{mapView}, this, changeQuickRedirect, 15393507);
            return;
        }
        this.mapView = mapView;
        refCounts = new LinkedHashMap<>();
        names = new ArrayList<>();
        tagCounts = new HashMap<>();
    }


    /**
     * 根据 rootId 维护下的 name 的引用计数
     */
    public void increment(final String rootId, final String name) {
        if (PatchProxy.isSupport(new Object[]{rootId, name}, this, changeQuickRedirect, 6285966)) {
            PatchProxy.accessDispatch(new Object[]{rootId, name}, this, changeQuickRedirect, 6285966);
            return;
        }
        // The inner map for a rootId is created on its first increment, and decrement never
        // removes it, even when it becomes empty.
        Map<String, Integer> counts = tagCounts.get(rootId);
        if (counts == null) {
            counts = new HashMap<>();
            tagCounts.put(rootId, counts);
        }

        Integer count = counts.get(name);
        if (count == null) {
            counts.put(name, 1);
        } else {
            counts.put(name, ++count);
        }

    }

    public void add(BitmapIcon icon) {
        if (PatchProxy.isSupport(new Object[]{icon}, this, changeQuickRedirect, 1228324)) {
            PatchProxy.accessDispatch(new Object[]{icon}, this, changeQuickRedirect, 1228324);
            return;
        }
        // add is retain with counting on, so each add needs one matching release.
        retain(icon, true);
    }

    /**
     * 将icon加入到bitmap管理容器，便于渲染
     */
    public void retain(BitmapIcon icon, boolean needRetain) {
        if (PatchProxy.isSupport(new Object[]{icon, new Byte(needRetain ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 29145)) {
            PatchProxy.accessDispatch(new Object[]{icon, new Byte(needRetain ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 29145);
            return;
        }
        if (icon != null) {
            Integer count = refCounts.get(icon);
            // An icon with no entry is sent to the engine whether or not it is counted. With
            // needRetain false no entry is made, so a later retain sends the icon again and
            // release finds nothing to decrement.
            if (count == null) {
                addToRenderEngine(icon);
                if (needRetain) {
                    refCounts.put(icon, 1);
                }
            } else if (needRetain) {
                refCounts.put(icon, ++count);
            }
        }
    }

    public void release(BitmapIcon icon) {
        if (PatchProxy.isSupport(new Object[]{icon}, this, changeQuickRedirect, 11024057)) {
            PatchProxy.accessDispatch(new Object[]{icon}, this, changeQuickRedirect, 11024057);
            return;
        }
        if (icon != null) {
            Integer count = refCounts.get(icon);
            // Example: two add calls give a count of 2. The first release lowers it to 1, and the
            // second removes the image from the engine and drops the entry. Releasing an icon with
            // no entry does nothing.
            if (count != null && count == 1) {
                removeFromRenderEngine(icon);
                refCounts.remove(icon);
            } else if (count != null) {
                refCounts.put(icon, --count);
            }
        }
    }

    public void decrement(final String rootId, final String name) {
        if (PatchProxy.isSupport(new Object[]{rootId, name}, this, changeQuickRedirect, 7954060)) {
            PatchProxy.accessDispatch(new Object[]{rootId, name}, this, changeQuickRedirect, 7954060);
            return;
        }
        Map<String, Integer> counts = tagCounts.get(rootId);
        if (counts == null) return;
        Integer count = counts.get(name);
        // Unknown rootIds or names return here, so extra decrements cannot push a count below one
        // or create entries.
        if (count == null) {
            return;
        } else if (count == 1) {
            counts.remove(name);
        } else {
            counts.put(name, --count);
        }
    }

    /**
     * 无论引用有多少，直接从 renderEngine 中移除
     */
    public void clear() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13418293)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13418293);
            return;
        }
        // Counts are ignored here: every tracked icon is removed from the engine once, then both
        // maps are emptied.
        Iterator<BitmapIcon> it = refCounts.keySet().iterator();
        while (it.hasNext()) {
            removeFromRenderEngine(it.next());
        }
        refCounts.clear();
        tagCounts.clear();
    }

    public final void addToRenderEngine(@android.support.annotation.NonNull final BitmapIcon icon) {
        if (PatchProxy.isSupport(new Object[]{icon}, this, changeQuickRedirect, 14364801)) {
            PatchProxy.accessDispatch(new Object[]{icon}, this, changeQuickRedirect, 14364801);
            return;
        }
        // A one-slot BlockingPutQueue is handed to postToMainThread along with the runnable, and
        // the runnable puts into it after it touches the engine.
        final BlockingPutQueue<String> queue = new BlockingPutQueue<>(1);
        mapView.postToMainThread(queue, new Runnable() {
            @Override
            public void run() {
                // The engine call is skipped when the map view or its engine is missing, but the
                // queue is still given its value.
                if (mapView != null && mapView.getRenderEngine() != null) {
                    mapView.getRenderEngine().addImage(icon.getId(), icon.getBitmap());
                }
                queue.put("");
            }
        });
    }

    public final void removeFromRenderEngine(@android.support.annotation.NonNull final BitmapIcon icon) {
        if (PatchProxy.isSupport(new Object[]{icon}, this, changeQuickRedirect, 12133063)) {
            PatchProxy.accessDispatch(new Object[]{icon}, this, changeQuickRedirect, 12133063);
            return;
        }
        final BlockingPutQueue<String> queue = new BlockingPutQueue<>(1);
        mapView.postToMainThread(queue, new Runnable() {
            @Override
            public void run() {
                // Unlike addToRenderEngine, a destroyed map view makes the runnable return before
                // both the engine call and the queue put.
                if (mapView.isDestroyed()) {
                    return;
                }
                if (mapView != null && mapView.getRenderEngine() != null) {
                    mapView.getRenderEngine().removeImage(icon.getId());
                }
                queue.put("");
            }
        });
    }

    public List<String> getNames(final String rootId) {
        if (PatchProxy.isSupport(new Object[]{rootId}, this, changeQuickRedirect, 8926894)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{rootId}, this, changeQuickRedirect, 8926894);
        }
        // Returns a copy of the names counted under rootId, so changing the list does not touch
        // the counts.
        return new ArrayList<>(tagCounts.get(rootId).keySet());
    }
}
