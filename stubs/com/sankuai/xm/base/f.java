// Stand-in for the XM (DaXiang) IM SDK base (com.sankuai.xm.base): process-wide IM base settings.
package com.sankuai.xm.base;

public class f {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    /** A base switch the app turns on at IM init. */
    public void A(boolean on) {
    }
}
