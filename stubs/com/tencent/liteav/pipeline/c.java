// Stand-in for Tencent LiteAV (com.tencent.liteav.pipeline.c): base of the overlay managers: the view size (a width, b height; set by b), the
// frame size (c), an overlay's place mapped from the view to the frame (a), the latest frame (e), reset (d).
package com.tencent.liteav.pipeline;

public class c {
    public int a;
    public int b;
    public com.tencent.liteav.d.e lastFrame;

    public void b(com.tencent.liteav.d.g viewSize) {
        if (viewSize != null) {
            a = viewSize.a;
            b = viewSize.b;
        }
    }

    public void e(com.tencent.liteav.d.e frame) {
        lastFrame = frame;
    }

    public com.tencent.liteav.d.g c(com.tencent.liteav.d.e frame) {
        return frame == null ? new com.tencent.liteav.d.g(a, b) : new com.tencent.liteav.d.g(frame.M(), frame.O());
    }

    /** The place as fractions of the frame, from a place given as fractions of the view. */
    public com.tencent.liteav.i.g a(com.tencent.liteav.i.g place, com.tencent.liteav.d.g frameSize) {
        com.tencent.liteav.i.g mapped = new com.tencent.liteav.i.g();
        if (place == null) {
            return mapped;
        }
        mapped.a = place.a;
        mapped.b = place.b;
        mapped.c = place.c;
        if (frameSize != null && frameSize.a > 0 && frameSize.b > 0 && a > 0 && b > 0) {
            float viewAspect = (float) a / b;
            float frameAspect = (float) frameSize.a / frameSize.b;
            mapped.c = place.c * viewAspect / frameAspect;
        }
        return mapped;
    }

    public void d() {
        a = 0;
        b = 0;
        lastFrame = null;
    }
}
