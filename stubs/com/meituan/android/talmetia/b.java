// Stand-in for the talmetia property SDK (com.meituan.android.talmetia): one property area; writes go to the same area of
// com.meituan.android.mmpaas.d.c, so both names see one store.
package com.meituan.android.talmetia;

public class b {
    private final com.meituan.android.mmpaas.b area;

    b(com.meituan.android.mmpaas.b area) {
        this.area = area;
    }

    public void b(String key, Object value) {
        area.b(key, value);
    }
}
