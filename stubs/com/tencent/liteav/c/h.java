// Stand-in for Tencent LiteAV (com.tencent.liteav.c.h): the output timeline: finished (k), next track (n), next timestamp (m), output size (j),
// start time (l), whether it runs unbounded (q).
package com.tencent.liteav.c;

public class h {
    private static final h INSTANCE = new h();
    public boolean finished = true;
    public int track;
    public long timestamp;
    public long startTime;
    public boolean unbounded;
    public com.tencent.liteav.d.g outputSize = new com.tencent.liteav.d.g();

    public static h a() {
        return INSTANCE;
    }

    public boolean k() {
        return finished;
    }

    public int n() {
        return track;
    }

    public long m() {
        return timestamp;
    }

    public com.tencent.liteav.d.g j() {
        return outputSize;
    }

    public long l() {
        return startTime;
    }

    public boolean q() {
        return unbounded;
    }
}
