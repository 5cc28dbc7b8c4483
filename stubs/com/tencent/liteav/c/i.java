// Stand-in for Tencent LiteAV (com.tencent.liteav.c.i): the editor's output settings: fill mode (s), record mode (x), whether every frame is
// output (r).
package com.tencent.liteav.c;

import java.util.concurrent.atomic.AtomicInteger;

public class i {
    private static final i INSTANCE = new i();
    public int s;
    public final AtomicInteger x = new AtomicInteger();
    public boolean r;

    public static i a() {
        return INSTANCE;
    }
}
