// Stand-in for the talmetia property SDK (com.meituan.android.talmetia): the root of the property areas, shared with
// com.meituan.android.mmpaas.d.c.
package com.meituan.android.talmetia;

public class d {
    public static final d c = new d();

    public b b(String area) {
        return new b(com.meituan.android.mmpaas.d.c.b(area));
    }
}
