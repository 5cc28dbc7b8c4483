// Stand-in for Tencent LiteAV (com.tencent.liteav.beauty, the callers' a_2): the recorder's beauty settings, kept in memory.
package com.tencent.liteav.beauty;

public class a_2 {

    public void a(int level) {
    }

    public void b(int level) {
    }
}
