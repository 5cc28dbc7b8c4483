// Stand-in for Tencent UGC SDK (com.tencent.ugc.i): the camera recorder. No camera or encoder runs on this host: the recorder takes its settings and listeners,
// and starting the preview or a recording answers -1 (not available).
package com.tencent.ugc;

import android.content.Context;

public class i {

    /** Processes each camera texture (b returns the texture to show); a: the GL context went away. */
    public interface m {
        void a();

        int b(int textureId, int width, int height);
    }

    private static volatile i instance;
    private final com.tencent.liteav.beauty.a_2 beautyManager = new com.tencent.liteav.beauty.a_2();
    private final h partsManager = new h();

    public static synchronized i X(Context context) {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    public com.tencent.liteav.beauty.a_2 V() {
        return beautyManager;
    }

    public h Y() {
        return partsManager;
    }

    /** Starts the camera preview in the view; -1: no camera here. */
    public int q0(f params, com.tencent.rtmp.ui.b view) {
        if (params != null) {
        }
        return -1;
    }

    public void v0() {
    }

    public void o0(c listener) {
    }

    public void m0(d listener) {
    }

    public void l0(m listener) {
    }

    /** Switches to the front (true) or back camera; false: no camera here. */
    public boolean z0(boolean front) {
        return false;
    }

    /** Starts recording; -1: no encoder here. */
    public int t0(String videoPath, String coverPath) {
        return -1;
    }

    public int h0() {
        return -1;
    }

    public int x0() {
        return -1;
    }

    public void k0() {
    }
}
