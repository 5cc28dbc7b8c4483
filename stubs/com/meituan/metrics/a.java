// Stand-in for the Metrics SDK (com.meituan.metrics): the safe-mode ("defender") settings; each getter gives the default
// unless a subclass overrides it.
package com.meituan.metrics;

public class a {
    /** Safe mode on at all. */
    public boolean a() {
        return false;
    }

    /** Clean app data when entering safe mode. */
    public boolean b() {
        return false;
    }

    /** Report storage corruption. */
    public boolean c() {
        return false;
    }

    /** Report past process exits. */
    public boolean d() {
        return false;
    }

    /** Report launch traces. */
    public boolean e() {
        return false;
    }

    /** How long safe mode lasts at most before it is left, in ms. */
    public long i() {
        return Long.MAX_VALUE;
    }

    /** How long after the first activity the launch counts as ended, in ms. */
    public long h() {
        return 5000;
    }

    public boolean l() {
        return true;
    }

    /** Freeze threshold, in ms. */
    public long g() {
        return 8000;
    }

    /** Report performance. */
    public boolean j() {
        return false;
    }

    /** Sample rate. */
    public int k() {
        return 0;
    }
}
