/*
 * Holds a shared list of source items and builds processed copies for a frame. Each copy keeps the
 * source's bitmap and time bounds, but takes its transform from the inherited a(src.b, size), with
 * size from c(frame). FrameProcessor reads getProcessedItems and asks for a build when that list
 * is empty. d() resets the base state and recycles every bitmap.
 */
package com.tencent.liteav.pipeline;

import com.tencent.liteav.pipeline.c;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerManager extends c {

    public static StickerManager        instance;
    public        List<com.tencent.liteav.i.j>       sourceItems;
    /**
     * Iterators of a CopyOnWriteArrayList work on a snapshot, so appends made while FrameProcessor
     * loops over it do not affect that loop.
     */
    public        CopyOnWriteArrayList<com.tencent.liteav.i.j> processedItems = new CopyOnWriteArrayList<>();

    public static StickerManager getInstance() {
        if (instance == null) {
            instance = new StickerManager();
        }
        return instance;
    }

    @Override
    public void d() {
        super.d();
        // Copies share bitmaps with their source items. The first pass recycles those and nulls
        // the copies' references, and the second pass skips them via isRecycled.
        recycleBitmaps(processedItems);
        recycleBitmaps(sourceItems);
        sourceItems = null;
    }

    public final com.tencent.liteav.i.j copyWith(com.tencent.liteav.i.j src, com.tencent.liteav.i.g tr) {
        com.tencent.liteav.i.j clone = new com.tencent.liteav.i.j();
        clone.b = tr;
        clone.a = src.a;
        clone.c = src.c;
        clone.d = src.d;
        return clone;
    }

    public void buildProcessedItems(com.tencent.liteav.d.e frame) {
        // Nothing is built while inherited a or b is zero or there are no source items. Null
        // entries are skipped, and results are appended rather than replacing earlier ones.
        if (a == 0 || b == 0 || sourceItems == null || sourceItems.size() == 0) {
            return;
        }

        com.tencent.liteav.d.g size = c(frame);
        for (com.tencent.liteav.i.j src : sourceItems) {
            if (src == null) {
                continue;
            }

            com.tencent.liteav.i.j clone = copyWith(src, a(src.b, size));
            processedItems.add(clone);
        }
    }

    public List<com.tencent.liteav.i.j> getProcessedItems() {
        return processedItems;
    }

    /**
     * Null entries and already recycled bitmaps are passed over, and the given list is emptied at
     * the end.
     */
    public void recycleBitmaps(List<com.tencent.liteav.i.j> sourceItems) {
        if (sourceItems == null) {
            return;
        }
        for (com.tencent.liteav.i.j src : sourceItems) {
            if (src == null) {
                continue;
            }

            if (src.a == null || src.a.isRecycled()) {
                continue;
            }
            src.a.recycle();
            src.a = null;
        }
        sourceItems.clear();
    }

}
