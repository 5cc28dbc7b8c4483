// Stand-in for Tencent LiteAV (com.tencent.liteav.pipeline.f): the subtitles (the source list, and the list placed for the frame: h builds it, i gives it).
package com.tencent.liteav.pipeline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class f extends c {
    private static f instance;
    public final CopyOnWriteArrayList<com.tencent.liteav.i.d> sourceItems = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<com.tencent.liteav.i.d> placedItems = new CopyOnWriteArrayList<>();

    public static synchronized f f() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    public void h(com.tencent.liteav.d.e frame) {
        if (a == 0 || b == 0) {
            return;
        }
        com.tencent.liteav.d.g size = c(frame);
        for (com.tencent.liteav.i.d src : sourceItems) {
            com.tencent.liteav.i.d placed = new com.tencent.liteav.i.d();
            placed.a = src.a;
            placed.b = a(src.b, size);
            placed.c = src.c;
            placed.d = src.d;
            placedItems.add(placed);
        }
    }

    public List<com.tencent.liteav.i.d> i() {
        return placedItems;
    }

    @Override
    public void d() {
        super.d();
        placedItems.clear();
    }
}
