// Stand-in for the CIPS storage SDK's Meituan setup (com.meituan.android.cips.mt): built with a debug flag and started;
// storage itself is CIPStorageCenter.
package com.meituan.android.cips.mt;

public class a {

    public final boolean debug;

    a(boolean debug) {
        this.debug = debug;
    }

    /** Starts this setup. */
    public void b() {
    }

    public static class b {
        private boolean debug;

        public b b(boolean debug) {
            this.debug = debug;
            return this;
        }

        public a a() {
            return new a(debug);
        }
    }
}
