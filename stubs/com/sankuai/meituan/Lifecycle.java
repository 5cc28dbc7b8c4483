// Stand-in for the app-lifecycle SDK (com.sankuai.meituan.Lifecycle): c.d is the name of the page in front, "" while no
// page has been shown.
package com.sankuai.meituan;

public final class Lifecycle {
    private Lifecycle() {
    }

    public static final class c {
        public static volatile String d = "";

        private c() {
        }
    }
}
