// Stand-in for Tencent UGC SDK (com.tencent.ugc.p): the video editor. No decoder or encoder runs on this host: the editor keeps its settings and listeners; preview,
// thumbnails and generating produce nothing, and setting a source answers -1 (not available).
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class p {

    /** Thumbnail ready (a: index, time ms, bitmap). */
    public interface f {
        void a(int index, long timeMs, Bitmap bitmap);
    }

    /** Generating: a progress, b done. */
    public interface h {
        void a(float progress);

        void b(j result);
    }

    /** Preview: a progress, b finished. */
    public interface i {
        void a(int timeMs);

        void b();
    }

    public p(Context context) {
    }

    /** Sets the source video; -1: no decoder here. */
    public int x(String path) {
        return -1;
    }

    public void r(long startMs, long endMs) {
    }

    public void s(Bitmap image) {
    }

    public void h(int start, String path) {
    }

    public void u(float time) {
    }

    public void l(m param) {
    }

    public void w(h listener) {
    }

    public void v(i listener) {
    }

    public void y(long startMs, long endMs) {
    }

    public void n() {
    }

    public void q() {
    }

    public void z() {
    }

    public void i(int count, int width, int height, boolean square, f listener) {
    }

    public void j(List<Long> times, int width, int height, boolean square, f listener) {
    }

    public void p() {
    }
}
