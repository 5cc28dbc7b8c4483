/*
 * Renders one video frame texture at a time through a GPU chain and hands the result, with
 * timeline timing, to a listener. renderFrame is the entry point. It can rotate the texture and
 * lets the callback adjust it. It gathers time-matched bitmap overlays from the sticker, text,
 * image and decoration managers into frameOverlays. Then it runs beautyFilter, the effect
 * processor and the transform filter, and passes the texture to deliverOutput. init must run
 * before rendering, and initFilters before the rotation, transform and speed stages take part;
 * releaseFilters and destroy undo them. currentFrame and frameIndex keep the last input so setMode
 * can render it again.
 */
package com.tencent.liteav.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.liteav.editer.e0;
import com.tencent.liteav.editer.w;
import com.tencent.liteav.pipeline.a;
import com.tencent.liteav.pipeline.e;
import com.tencent.liteav.pipeline.f;
import com.tencent.liteav.pipeline.i;
import com.tencent.liteav.pipeline.j;
import com.tencent.liteav.pipeline.l;

import java.util.ArrayList;
import java.util.List;

public class FrameProcessor {

    public Context                                context;
    /**
     * Replaced by a new list on each full render, so overlays from earlier frames never carry
     * over; the add methods append to it and beautyFilter receives it before drawing.
     */
    public ArrayList<com.tencent.liteav.beauty.f.g> frameOverlays;
    public a                         imageManager;
    public j                       decorationManager;
    /**
     * Held only around reads and writes of outputListener; the rendering steps themselves run
     * without it.
     */
    public Object                                 lock = new Object();
    public    com.tencent.liteav.c.j    mediaManager;
    public    e             effectProcessor;
    public    i                  speedEffect;
    public    f                  textManager;
    public    StickerManager                      pasterManager;
    public    l                 transformFilter;
    public    l                 rotationFilter;
    /**
     * Orientation recorded by normalizeRotation when recordMode is 2. setMode consumes it once in
     * mode 2 and resets it to zero, and zero means nothing is saved.
     */
    public    int                                 savedRotation;
    public    com.tencent.liteav.d.g             viewSize;
    public    w                        callback;
    public    com.tencent.liteav.beauty.f             beautyFilter;
    public    e0                          outputListener;
    /**
     * When true, renderFrame only rotates and delivers, skipping the callback, overlays, beauty,
     * effect and transform stages.
     */
    public    boolean                             passThrough      = false;
    /**
     * Mode 1 skips stickers, subtitles and images. setMode re-renders for 1 and 2, and for any
     * other value only stores it.
     */
    public    int                                 mode;
    public    com.tencent.liteav.d.e                               currentFrame;
    /**
     * Holds the texture id renderFrame was given, before any stage replaced it, so setMode
     * re-renders from the source texture.
     */
    public    int                                 frameIndex;
    /**
     * Set only on the full render path, unlike currentFrame, which the pass-through path also
     * updates.
     */
    public    com.tencent.liteav.d.e                               lastFrame;



    public FrameProcessor(Context context) {
        this.context = context;
    }

    /**
     * The bitmap reference is assigned, not copied, and the three transform values are taken over
     * one to one.
     */
    public final com.tencent.liteav.beauty.f.g toOverlay(Bitmap bitmap, com.tencent.liteav.i.g tr) {
        com.tencent.liteav.beauty.f.g o = new com.tencent.liteav.beauty.f.g();
        o.a = bitmap;
        o.b = tr.a;
        o.c = tr.b;
        o.d = tr.c;
        return o;
    }

    /**
     * Must run before renderFrame. The managers fetched here are used there without null checks,
     * and renderFrame's only guard is beautyFilter being non-null.
     */
    public void init() {
        mediaManager = com.tencent.liteav.c.j.a();
        beautyFilter = new com.tencent.liteav.beauty.f(context, true);
        effectProcessor = new e(context);
        pasterManager = StickerManager.getInstance();
        textManager = f.f();
        imageManager = a.g();
        decorationManager = j.a();
    }

    public void setMode(int mode) {
        this.mode = mode;
        // normalizeRotation runs first so the stored frame's dimensions match the current
        // orientation; if currentFrame is null, renderFrame returns at once.
        if (mode == 1) {
            if (currentFrame != null) {
                normalizeRotation(currentFrame);
            }
            renderFrame(frameIndex, currentFrame);
        } else if (mode == 2) {
            if (currentFrame != null) {
                normalizeRotation(currentFrame);
            }
            int currentOrientation = com.tencent.liteav.c.j.a().h();
            int sensorOrientation = com.tencent.liteav.c.j.a().i();
            int diff;
            // A saved rotation takes priority over the sensor value and is cleared after one use;
            // the normalizeRotation call above can have just set it. Example: current 90 and
            // sensor 0 give a diff of 90, so the dimensions are swapped before rendering.
            if (savedRotation != 0) {
                diff = Math.abs(currentOrientation - savedRotation);
                savedRotation = 0;
            } else {
                diff = Math.abs(currentOrientation - sensorOrientation);
            }
            if (diff == 90 || diff == 270) {
                swapDimensions(currentFrame);
            }
            renderFrame(frameIndex, currentFrame);
            // The orientation used is handed to e() only after the render.
            com.tencent.liteav.c.j.a().e(currentOrientation);
        }
    }

    public void renderFrame(int textureId, com.tencent.liteav.d.e frame) {
        // 滤镜尚未初始化时跳过
        if (beautyFilter == null) {
            return;
        }

        if (frame == null) {
            return;
        }
        // 记录输入纹理，供 setMode 重新渲染时使用
        final int inputTextureId = textureId;
        // currentFrame is updated only after deliverFrame, so deliverFrame's aligned-frame loop
        // still reads the previously rendered frame.
        if (passThrough) {
            textureId = applyRotation(textureId, frame);
            frame = normalizeRotation(frame);
            deliverFrame(textureId, frame);

            currentFrame = frame;
            frameIndex = inputTextureId;
            return;
        }
        frameOverlays = new ArrayList<>();


        // On the full path, rotation is applied only when this setting returns 1.
        if (com.tencent.liteav.c.k.b().f() == 1) {
            textureId = applyRotation(textureId, frame);
            frame = normalizeRotation(frame);
        }
        // Each overlay manager is given the frame before the add methods below query it.
        imageManager.e(frame);
        textManager.e(frame);
        pasterManager.e(frame);

        if (callback != null) {
            // The callback may return a different texture, which replaces the one passed on.
            textureId = callback.a(textureId, frame);
        }

        // mediaManager.f() and then d() run before the beauty parameters are read from
        // mediaManager.
        resetTimeline();

        finishTimeline();

        applyBeautyParams();

        // Decorations are still added in mode 1; only stickers, subtitles and images are skipped.
        if (mode != 1) {
            addStickers(frame);
            addSubtitles(frame);
            addImages(frame);
        }


        applyDecorations(frame);
        // Overlays and T() are handed over before g() draws, so this frame's list is the one
        // applied.
        beautyFilter.t(frameOverlays);
        beautyFilter.A(frame.T());

        textureId = beautyFilter.g(textureId, frame.M(), frame.O(), 0, 0, 0);
        textureId = applyEffect(textureId, frame);

        textureId = applyTransformFilter(textureId, frame);

        if (callback != null) {
            // The callback sees the texture after the transform stage but before delivery.
            callback.b(textureId, frame);
        }

        deliverOutput(textureId, frame);
        currentFrame = frame;
        lastFrame = frame;
        // The original input id is stored, not the processed one, so setMode can start again from
        // the source texture.
        frameIndex = inputTextureId;
    }

    public final void applyDecorations(com.tencent.liteav.d.e frame) {
        if (!decorationManager.c()) {
            return;
        }

        List<com.tencent.liteav.i.j> items = decorationManager.g();
        if (items == null || items.size() == 0) {
            return;
        }

        // The value from j.d.a is divided by 1000 before it is compared with the item bounds c and
        // d.
        long timeUs = com.tencent.liteav.j.d.a(frame);
        long timeMs = timeUs / 1000L;
        // The start is excluded and the end included. The scan stops at the first item whose start
        // is at or after the frame time, so later items are not checked. Example: at 1500 ms an
        // item spanning 1000 to 2000 is added, while an item starting at 1500 ends the scan.
        for (com.tencent.liteav.i.j dec : items) {
            if (timeMs <= dec.c) {
                break;
            }
            if (timeMs > dec.c && timeMs <= dec.d) {
                frameOverlays.add(toOverlay(dec.a, dec.b));
            }
        }
    }

    public void setOutputListener(e0 outputListener) {
        // Written under lock because the delivery methods copy it under the same lock.
        synchronized (lock) {
            this.outputListener = outputListener;
        }
    }

    /**
     * The matrix reaches whichever filter exists; rotationFilter exists only between initFilters
     * and releaseFilters.
     */
    public void setTextureMatrix(float[] textureMatrix) {
        if (beautyFilter != null) {
            beautyFilter.u(textureMatrix);
        }
        if (rotationFilter != null) {
            rotationFilter.g(textureMatrix);
        }
    }

    public final int applyTransformFilter(int textureId, com.tencent.liteav.d.e frame) {
        // The input is returned unchanged when there is no filter or when M() or O() is zero.
        // Otherwise viewSize must already be set, since its fields size the output.
        if (transformFilter == null) {
            return textureId;
        }

        if (frame.M() == 0 || frame.O() == 0) {
            return textureId;
        }
        transformFilter.d(com.tencent.liteav.c.i.a().s);
        transformFilter.j(frame.M(), frame.O());
        transformFilter.e(viewSize.a, viewSize.b);
        textureId = transformFilter.n(textureId);
        return textureId;
    }

    public final com.tencent.liteav.d.e normalizeRotation(com.tencent.liteav.d.e frame) {
        // The frame's dimensions are adjusted in place and the same object is returned. When S()
        // is true, only the frame's own angle counts: C() of 90 gives 270 and a swap, while C() of
        // 0 gives 360, which matches no case, so there is no swap.
        if (frame.S()) {
            int degree = 360 - frame.C();
            switch (degree) {
                case 0:
                case 180:
                    break;
                case 90:
                case 270:
                    swapDimensions(frame);
                    break;
            }
            return frame;
        }

        int orientation = com.tencent.liteav.c.j.a().h();
        // Otherwise the current orientation is also subtracted. Example: C() 90 with orientation 0
        // gives 270 and a swap; C() 90 with orientation 90 gives 180 and no swap. Values outside
        // the listed cases leave the frame as is.
        int diff = Math.abs(360 - frame.C() - orientation);

        switch (diff) {
            case 0:
            case 180:
            case 360:
                break;
            case 90:
            case 270:
                swapDimensions(frame);
                break;
        }

        // In record mode 2, the orientation used is kept for the next mode-2 call to setMode.
        int recordMode = com.tencent.liteav.c.i.a().x.get();
        if (recordMode == 2){
            savedRotation = orientation;
        }
        return frame;
    }

    public void initFilters() {
        // speedEffect is created only while timeline k() is false, and without it the delivery
        // methods never call the listener. Each filter's c() runs right after construction.
        if (!com.tencent.liteav.c.h.a().k()) {
            speedEffect = new i(Boolean.FALSE);
            speedEffect.c();
        }
        transformFilter = new l(Boolean.FALSE);
        transformFilter.c();
        rotationFilter = new l(Boolean.TRUE);
        rotationFilter.c();
    }

    public final int applyRotation(int textureId, com.tencent.liteav.d.e frame) {
        if (rotationFilter == null) {
            return textureId;
        }

        if (frame.M() == 0 || frame.O() == 0) {
            return textureId;
        }
        rotationFilter.d(com.tencent.liteav.c.i.a().s);
        // Same angle as in normalizeRotation but without abs. For a magnitude of 90 or 270, the
        // output size takes O() and M() swapped.
        int rotation = 360 - frame.C() - com.tencent.liteav.c.j.a().h();
        rotationFilter.i(rotation);
        rotationFilter.j(frame.M(), frame.O());
        // Example: C() 270 with orientation 180 gives -90, whose magnitude 90 swaps the output
        // size; C() 0 with orientation 0 gives 360, so the size is kept.
        if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270) {
            rotationFilter.e(frame.O(), frame.M());
        } else {
            rotationFilter.e(frame.M(), frame.O());
        }
        textureId = rotationFilter.n(textureId);
        return textureId;
    }

    public final com.tencent.liteav.d.e swapDimensions(com.tencent.liteav.d.e frame) {
        // O() is saved first because J receives M() before H receives the saved value. The frame
        // is changed in place, so callers may ignore the return value.
        int tmp = frame.O();
        frame.J(frame.M());
        frame.H(tmp);
        return frame;
    }

    public void releaseFilters() {
        // Nulling each filter after h() makes the apply methods fall back to returning the input
        // texture, and makes a second call do nothing.
        if (speedEffect != null) {
            speedEffect.i();
            speedEffect = null;
        }
        if (transformFilter != null) {
            transformFilter.h();
            transformFilter = null;
        }
        if (rotationFilter != null) {
            rotationFilter.h();
            rotationFilter = null;
        }
    }

    public final int applyEffect(int textureId, com.tencent.liteav.d.e frame) {
        // e(frame) runs before b so the processor sees the frame before drawing; with no processor
        // the texture passes through unchanged.
        if (effectProcessor != null) {
            effectProcessor.e(frame);
            textureId = effectProcessor.b(frame, textureId);
        }
        return textureId;
    }

    /**
     * Afterwards renderFrame returns at once because beautyFilter is null. effectProcessor gets
     * c() but stays set, and the filters from initFilters are released only by releaseFilters.
     */
    public void destroy() {
        if (effectProcessor != null) {
            effectProcessor.c();
        }

        if (beautyFilter != null) {
            beautyFilter.z();
            beautyFilter = null;
        }

        if (frameOverlays != null) {
            frameOverlays.clear();
        }
        currentFrame = null;
    }

    public final void addImages(com.tencent.liteav.d.e frame) {
        List<com.tencent.liteav.d.a> items = imageManager.k();
        // An empty list is built lazily from viewSize and this frame, so viewSize should be set
        // before the first render that reaches here.
        if (items == null || items.size() == 0) {
            imageManager.b(viewSize);
            imageManager.i(frame);
            items = imageManager.k();
        }

        for (com.tencent.liteav.d.a clone : items) {
            long mt = frame.u();
            long mtms = mt / 1000L;
            // Both bounds are inclusive, with u() divided by 1000. The file is decoded again on
            // every matching frame; a failed decode returns null and the item is skipped.
            if (mtms >= clone.c && mtms <= clone.d) {
                Bitmap imageBitmap = BitmapFactory.decodeFile(clone.a);
                if (imageBitmap == null) {
                    continue;
                }

                // A zero e means the decoded bitmap is used as is; any other value passes it
                // through j.a.c first.
                if (clone.e == 0.0F) {
                    frameOverlays.add(toOverlay(imageBitmap, clone.b));
                    continue;
                }

                Bitmap scaledBitmap = com.tencent.liteav.j.a.c(clone.e, imageBitmap);
                frameOverlays.add(toOverlay(scaledBitmap, clone.b));
            }
        }
    }

    public final void deliverFrame(int textureId, com.tencent.liteav.d.e frame) {
        e0 listener;
        // The listener is copied under lock into a local, so a concurrent setOutputListener cannot
        // swap it during delivery.
        synchronized (lock) {
            listener = outputListener;
        }
        if (listener == null) {
            return;
        }

        com.tencent.liteav.c.h timeline = com.tencent.liteav.c.h.a();

        // If timeline k() is already true, nothing is delivered.
        if (timeline.k()) {
            return;
        }

        // When Q() holds, the do-while delivers at least once and keeps calling n() and m() until
        // k() turns true. Each delivery uses currentFrame's u() as the timestamp rather than m()'s
        // value. A null currentFrame or missing speedEffect still advances the timeline, but
        // produces no output.
        if (frame.Q()) {
            do {

                int trackId = timeline.n();
                timeline.m();
                com.tencent.liteav.d.e alignedFrame = currentFrame;
                if (alignedFrame != null) {
                    long timestamp = alignedFrame.u();
                    com.tencent.liteav.d.g outputSize = timeline.j();

                    if (speedEffect != null) {
                        speedEffect.j(currentFrame.M(), currentFrame.O());
                        speedEffect.e(outputSize.a, outputSize.b);
                        int speedTextureId = speedEffect.h(textureId);
                        int finalTextureId = com.tencent.liteav.j.c.a(
                                speedTextureId,
                                outputSize.a,
                                outputSize.b);

                        listener.a(trackId, timestamp, finalTextureId);
                    }
                }
            } while (!timeline.k());

            return;
        }

        // Single delivery: speedEffect is given the frame size and the j() output size, and its
        // texture goes through j.c.a with that size before the listener receives it with m()'s
        // pts.
        int trackId = timeline.n();
        long pts = timeline.m();
        com.tencent.liteav.d.g outputSize = timeline.j();

        if (speedEffect != null) {

            speedEffect.j(frame.M(), frame.O());
            speedEffect.e(outputSize.a, outputSize.b);

            int speedTextureId = speedEffect.h(textureId);
            int finalTextureId = com.tencent.liteav.j.c.a(
                    speedTextureId,
                    outputSize.a,
                    outputSize.b);
            listener.a(trackId, pts, finalTextureId);
        }
    }

    public final void addSubtitles(com.tencent.liteav.d.e frame) {
        List<com.tencent.liteav.i.d> items = textManager.i();
        // Built lazily like the image list. Items whose window holds u() divided by 1000, with
        // both ends inclusive, add bitmap a with transform b.
        if (items == null || items.size() == 0) {
            textManager.b(viewSize);
            textManager.h(frame);
            items = textManager.i();
        }

        for (com.tencent.liteav.i.d item : items) {
            long mt = frame.u();
            long mtms = mt / 1000L;
            if (mtms >= item.c && mtms <= item.d) {
                frameOverlays.add(toOverlay(item.a, item.b));
            }
        }
    }

    public final void applyBeautyParams() {
        // Skips when mediaManager returns no parameters; otherwise f(), g(), c(), h() and e() are
        // passed to k in that order.
        com.tencent.liteav.d.d params = mediaManager.g();
        if (params == null) {
            return;
        }
        float beautyLevel = params.f();
        Bitmap eyeLookupTexture = params.g();
        Bitmap faceLookupTexture = params.h();
        float eyeScale = params.c();
        float cheekScale = params.e();

        beautyFilter.k(beautyLevel, eyeLookupTexture, eyeScale, faceLookupTexture, cheekScale);
    }

    /**
     * Follows deliverFrame step for step, except for the time gate before the single-delivery
     * branch.
     */
    public final void deliverOutput(int textureId, com.tencent.liteav.d.e frame) {
        e0 listener;
        synchronized (lock) {
            listener = outputListener;
        }
        if (listener == null) {
            return;
        }

        com.tencent.liteav.c.h timeline = com.tencent.liteav.c.h.a();

        if (timeline.k()) {
            return;
        }

        if (frame.Q()) {
            do {

                int trackId = timeline.n();
                timeline.m();
                com.tencent.liteav.d.e alignedFrame = currentFrame;
                if (alignedFrame != null) {
                    long timestamp = alignedFrame.u();
                    com.tencent.liteav.d.g outputSize = timeline.j();

                    if (speedEffect != null) {
                        speedEffect.j(currentFrame.M(), currentFrame.O());
                        speedEffect.e(outputSize.a, outputSize.b);
                        int speedTextureId = speedEffect.h(textureId);
                        int finalTextureId = com.tencent.liteav.j.c.a(
                                speedTextureId,
                                outputSize.a,
                                outputSize.b);

                        listener.a(trackId, timestamp, finalTextureId);
                    }
                }
            } while (!timeline.k());

            return;
        }

        // 帧时间尚未到达输出时间点时不输出
        long frameTime = frame.u();
        // The gate applies only when both i.a().r and timeline q() are false. A frame whose u() is
        // below l() is then dropped without calling n() or m().
        if (!com.tencent.liteav.c.i.a().r && !timeline.q() && frameTime < timeline.l()) {
            return;
        }

        int trackId = timeline.n();
        long pts = timeline.m();
        com.tencent.liteav.d.g outputSize = timeline.j();

        if (speedEffect != null) {

            speedEffect.j(frame.M(), frame.O());
            speedEffect.e(outputSize.a, outputSize.b);

            int speedTextureId = speedEffect.h(textureId);
            int finalTextureId = com.tencent.liteav.j.c.a(
                    speedTextureId,
                    outputSize.a,
                    outputSize.b);
            listener.a(trackId, pts, finalTextureId);
        }
    }

    public final void addStickers(com.tencent.liteav.d.e frame) {
        List<com.tencent.liteav.i.j> items = pasterManager.getProcessedItems();
        // Items are built only when the list is empty, because buildProcessedItems appends without
        // clearing.
        if (items == null || items.size() == 0) {
            pasterManager.b(viewSize);
            pasterManager.buildProcessedItems(frame);
            items = pasterManager.getProcessedItems();
        }

        for (com.tencent.liteav.i.j clone : items) {
            long mt = frame.u();
            long mtms = mt / 1000L;
            if (mtms >= clone.c && mtms <= clone.d) {
                frameOverlays.add(toOverlay(clone.a, clone.b));
            }
        }
    }

    public void setViewSize(com.tencent.liteav.d.g viewSize) {
        // Used for the lazy overlay builds and as the transform output size, so it should be set
        // before rendering.
        this.viewSize = viewSize;
    }

    public void setCallback(w callback) {
        this.callback = callback;
    }

    public void setPassThrough(boolean passThrough) {
        this.passThrough = passThrough;
    }

    public final void resetTimeline() {
        mediaManager.f();
    }

    public final void finishTimeline() {
        mediaManager.d();
    }

}
