// Stand-in for Tencent LiteAV (com.tencent.liteav.pipeline.j): the decorations shown over the video (on/off: c; the list: g).
package com.tencent.liteav.pipeline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class j {
    private static final j INSTANCE = new j();
    public final CopyOnWriteArrayList<com.tencent.liteav.i.j> items = new CopyOnWriteArrayList<>();
    public volatile boolean enabled;

    public static j a() {
        return INSTANCE;
    }

    public boolean c() {
        return enabled;
    }

    public List<com.tencent.liteav.i.j> g() {
        return items;
    }
}
