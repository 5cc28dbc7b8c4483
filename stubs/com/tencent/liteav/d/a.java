// Stand-in for Tencent LiteAV (com.tencent.liteav.d.a): an image overlay: file path (a), place (b), shown from c to d ms, rotation (e, degrees).
package com.tencent.liteav.d;

public class a {
    public String a;
    public com.tencent.liteav.i.g b;
    public long c;
    public long d;
    public float e;
}
