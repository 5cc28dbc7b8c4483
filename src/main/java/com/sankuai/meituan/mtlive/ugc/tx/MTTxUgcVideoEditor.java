/*
 * Implements UgcVideoEditor over one p editor created from the Context in the constructor. Calls
 * for the paster image, cut range, watermark, playback control, start time, video path, thumbnails
 * and release are forwarded with their arguments unchanged. initWithPreview first converts its
 * PreviewParam into an m through toTencentClip. The listener setters wrap the library's generate,
 * preview and thumbnail listeners in p.h, p.i and p.f adapters, and the generate result goes
 * through toLibraryClip. The constructor and each method first consult PatchProxy with their own
 * numeric id and skip the body when a redirect is dispatched.
 */
package com.sankuai.meituan.mtlive.ugc.tx;

import android.content.Context;
import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.ugc.library.GenerateResult;
import com.sankuai.meituan.mtlive.ugc.library.PreviewParam;
import com.sankuai.meituan.mtlive.ugc.library.interfaces.UgcVideoEditor;
import com.tencent.ugc.j;
import com.tencent.ugc.m;
import com.tencent.ugc.p;

import java.util.List;

public class MTTxUgcVideoEditor implements UgcVideoEditor {

    public p editor;
    public static ChangeQuickRedirect changeQuickRedirect;
    public MTTxUgcVideoEditor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13911535)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13911535);
            return;
        }

        editor = new p(context);
    }

    @Override
    public void setPasterImage(Bitmap pasterImage) {
        if (PatchProxy.isSupport(new Object[]{pasterImage}, this, changeQuickRedirect, 13481479)){
            PatchProxy.accessDispatch(new Object[]{pasterImage}, this, changeQuickRedirect, 13481479);
            return;
        }

        editor.s(pasterImage);
    }

    @Override
    public void setCutRange(long startTimeMs, long endTimeMs) {
        // The two long arguments are autoboxed into Long objects in the argument array.
        if (PatchProxy.isSupport(new Object[]{startTimeMs,endTimeMs}, this, changeQuickRedirect, 16747334)){
            PatchProxy.accessDispatch(new Object[]{startTimeMs,endTimeMs}, this, changeQuickRedirect, 16747334);
            return;
        }

        editor.r(startTimeMs, endTimeMs);
    }

    @Override
    public void setWaterMark(int start, String waterMarkPicPath) {
        if (PatchProxy.isSupport(new Object[]{start,waterMarkPicPath}, this, changeQuickRedirect, 686761)){
            PatchProxy.accessDispatch(new Object[]{start,waterMarkPicPath}, this, changeQuickRedirect, 686761);
            return;
        }

        // The int and the picture path are passed to the editor in the same order they arrive.
        editor.h(start, waterMarkPicPath);
    }

    @Override
    public void resumePlay() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11723119)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11723119);
            return;
        }

        editor.q();
    }

    @Override
    public void initWithPreview(PreviewParam b) {
        if (PatchProxy.isSupport(new Object[]{b}, this, changeQuickRedirect, 6591708)){
            PatchProxy.accessDispatch(new Object[]{b}, this, changeQuickRedirect, 6591708);
            return;
        }

        // A null PreviewParam reaches the editor as a null m, because toTencentClip maps null to
        // null.
        editor.l(toTencentClip(b));
    }

    @Override
    public void startPlay(long startTime, long endTime) {
        if (PatchProxy.isSupport(new Object[]{startTime,endTime}, this, changeQuickRedirect, 11048630)){
            PatchProxy.accessDispatch(new Object[]{startTime,endTime}, this, changeQuickRedirect, 11048630);
            return;
        }

        editor.y(startTime, endTime);
    }

    @Override
    public void setGenerateListener(final UgcVideoEditor.GenerateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 10754486)){
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 10754486);
            return;
        }

        // Null clears the generate callback, because wrapping a null listener would throw as soon
        // as progress was reported.
        if (listener == null) {
            editor.w(null);
        } else {
            // a forwards the float progress; b converts the finished j through toLibraryClip, so a
            // null j arrives at onGenerateComplete as null.
            editor.w(new p.h() {
                @Override
                public void a(float progress) {
                    listener.onGenerateProgress(progress);
                }

                @Override
                public void b(j j) {
                    listener.onGenerateComplete(toLibraryClip(j));
                }
            });
        }
    }

    @Override
    public void setPreviewListener(final UgcVideoEditor.PreviewListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 13227040)){
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 13227040);
            return;
        }

        if (listener == null) {
            editor.v(null);
        } else {
            // a's int is passed to onPreviewProgress unchanged, and b signals that preview
            // finished.
            editor.v(new p.i() {
                @Override
                public void a(int retCode) {
                    listener.onPreviewProgress(retCode);
                }

                @Override
                public void b() {
                    listener.onPreviewFinished();
                }
            });
        }
    }

    @Override
    public void setStartTime(float startTime) {
        // The float is autoboxed to Float for the argument array.
        if (PatchProxy.isSupport(new Object[]{startTime}, this, changeQuickRedirect, 1419200)){
            PatchProxy.accessDispatch(new Object[]{startTime}, this, changeQuickRedirect, 1419200);
            return;
        }

        editor.u(startTime);
    }

    @Override
    public void pausePlay() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5718110)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5718110);
            return;
        }

        editor.n();
    }

    @Override
    public int setVideoPath(String videoPath) {
        if (PatchProxy.isSupport(new Object[]{videoPath}, this, changeQuickRedirect, 3325947)){
            return (int)PatchProxy.accessDispatch(new Object[]{videoPath}, this, changeQuickRedirect, 3325947);
        }

        // The editor's int result for this path is returned without interpretation.
        return editor.x(videoPath);
    }

    @Override
    public void getThumbnails(int count, int frameWidth, int frameHeight, boolean isSquare, final UgcVideoEditor.ThumbnailListener listener) {
        // isSquare is encoded as Byte 1 or 0 because the argument array holds objects.
        if (PatchProxy.isSupport(new Object[]{count,frameWidth,frameHeight,new Byte(isSquare ? (byte) 1 : (byte) 0),listener}, this, changeQuickRedirect, 9074876)){
            PatchProxy.accessDispatch(new Object[]{count,frameWidth,frameHeight,new Byte(isSquare ? (byte) 1 : (byte) 0),listener}, this, changeQuickRedirect, 9074876);
            return;
        }

        if (listener == null) {
            // With no listener, the request is still made, with a null callback.
            editor.i(count, frameWidth, frameHeight, isSquare, null);
        } else {
            // For each thumbnail the adapter passes index, time in milliseconds and bitmap, in
            // that order.
            editor.i(count, frameWidth, frameHeight, isSquare, new p.f() {
                @Override
                public void a(int i, long timeMs, Bitmap bitmap) {
                    listener.onThumbnail(i, timeMs, bitmap);
                }
            });
        }
    }

    /**
     * Same flow as getThumbnails, except frames are chosen by an explicit time list instead of a
     * count; the caller's list object itself is handed to the editor.
     */
    @Override
    public void getThumbnailsAt(List<Long> timeList, int frameWidth, int frameHeight, boolean isSquare, final UgcVideoEditor.ThumbnailListener listener) {
        if (PatchProxy.isSupport(new Object[]{timeList,frameWidth,frameHeight,new Byte(isSquare ? (byte) 1 : (byte) 0),listener}, this, changeQuickRedirect, 916472)){
            PatchProxy.accessDispatch(new Object[]{timeList,frameWidth,frameHeight,new Byte(isSquare ? (byte) 1 : (byte) 0),listener}, this, changeQuickRedirect, 916472);
            return;
        }

        if (listener == null) {
            editor.j(timeList, frameWidth, frameHeight, isSquare, null);
        } else {
            editor.j(timeList, frameWidth, frameHeight, isSquare, new p.f() {
                @Override
                public void a(int i, long l, Bitmap bitmap) {
                    listener.onThumbnail(i, l, bitmap);
                }
            });
        }
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4818873)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4818873);
            return;
        }

        editor.p();
    }

    @Override
    public void stopPlay() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 534907)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 534907);
            return;
        }

        editor.z();
    }

    /**
     * Null in gives null out; otherwise videoView goes to a and renderMode to b of a new m.
     */
    public final m toTencentClip(PreviewParam clip) {
        if (PatchProxy.isSupport(new Object[]{clip}, this, changeQuickRedirect, 8519241)){
            return (m)PatchProxy.accessDispatch(new Object[]{clip}, this, changeQuickRedirect, 8519241);
        }

        if (clip == null) {
            return null;
        }
        m tClip = new m();
        tClip.a = clip.videoView;
        tClip.b = clip.renderMode;
        return tClip;
    }

    /**
     * Null in gives null out; otherwise a becomes retCode and b becomes descMsg of a new
     * GenerateResult.
     */
    public final GenerateResult toLibraryClip(j clip) {
        if (PatchProxy.isSupport(new Object[]{clip}, this, changeQuickRedirect, 344601)){
            return (GenerateResult)PatchProxy.accessDispatch(new Object[]{clip}, this, changeQuickRedirect, 344601);
        }

        if (clip == null) {
            return null;
        }
        GenerateResult params = new GenerateResult();
        params.retCode = clip.a;
        params.descMsg = clip.b;
        return params;
    }
}
