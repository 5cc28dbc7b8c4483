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

    private String videoPath;
    private long cutStart;
    private long cutEnd;
    private Bitmap pasterImage;
    private String waterMarkPath;
    private float startTime;
    private m previewParam;
    private h generateListener;
    private i previewListener;

    public p(Context context) {
    }

    /** Sets the source video; -1: no decoder here. */
    public int x(String path) {
        videoPath = path;
        return -1;
    }

    public void r(long startMs, long endMs) {
        cutStart = startMs;
        cutEnd = endMs;
    }

    public void s(Bitmap image) {
        pasterImage = image;
    }

    public void h(int start, String path) {
        waterMarkPath = path;
    }

    public void u(float time) {
        startTime = time;
    }

    public void l(m param) {
        previewParam = param;
    }

    public void w(h listener) {
        generateListener = listener;
    }

    public void v(i listener) {
        previewListener = listener;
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
        generateListener = null;
        previewListener = null;
        pasterImage = null;
    }
}
