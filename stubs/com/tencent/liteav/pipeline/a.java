// Stand-in for Tencent LiteAV (com.tencent.liteav.pipeline.a): the image overlays (the source list, and the list placed for the frame: i builds it, k gives it).
package com.tencent.liteav.pipeline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a extends c {
    private static a instance;
    public final CopyOnWriteArrayList<com.tencent.liteav.d.a> sourceItems = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<com.tencent.liteav.d.a> placedItems = new CopyOnWriteArrayList<>();

    public static synchronized a g() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public void i(com.tencent.liteav.d.e frame) {
        if (a == 0 || b == 0) {
            return;
        }
        com.tencent.liteav.d.g size = c(frame);
        for (com.tencent.liteav.d.a src : sourceItems) {
            com.tencent.liteav.d.a placed = new com.tencent.liteav.d.a();
            placed.a = src.a;
            placed.b = a(src.b, size);
            placed.c = src.c;
            placed.d = src.d;
            placed.e = src.e;
            placedItems.add(placed);
        }
    }

    public List<com.tencent.liteav.d.a> k() {
        return placedItems;
    }

    @Override
    public void d() {
        super.d();
        placedItems.clear();
    }
}
