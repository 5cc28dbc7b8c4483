// Stand-in for Tencent LiteAV (com.tencent.liteav.beauty.f): the beauty GL filter. No GL runs on this host: it keeps its settings and overlays and
// hands textures through unchanged.
package com.tencent.liteav.beauty;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class f {

    /** An overlay bitmap (a) at x (b), y (c), width (d) as fractions of the frame. */
    public static class g {
        public Bitmap a;
        public float b;
        public float c;
        public float d;
    }

    private List<g> overlays = new ArrayList<>();
    private float eyeScale;
    private float cheekScale;

    public f(Context context, boolean useGL) {
    }

    public void t(ArrayList<g> list) {
        overlays = list == null ? new ArrayList<g>() : list;
    }

    public void A(int mirrorFlag) {
    }

    public void u(float[] matrix) {
    }

    public void k(float level, Bitmap eyeLookup, float eyeScale, Bitmap faceLookup, float cheekScale) {
        this.eyeScale = eyeScale;
        this.cheekScale = cheekScale;
    }

    /** Draws the texture with beauty and overlays; here the texture itself. */
    public int g(int textureId, int width, int height, int rotation, int flip, int mode) {
        return textureId;
    }

    public void z() {
        overlays = new ArrayList<>();
    }
}
