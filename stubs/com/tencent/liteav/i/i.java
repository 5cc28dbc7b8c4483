// Stand-in for Tencent LiteAV (com.tencent.liteav.i.i): a speed segment: speed type (a, 0 slowest .. 4 fastest, 2 normal) from b to c ms.
package com.tencent.liteav.i;

public class i {
    public int a;
    public long b;
    public long c;
}
