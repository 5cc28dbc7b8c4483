/*
 * Implements UgcRecord by forwarding calls to one i recorder obtained from i.X(context) in the
 * constructor, together with a BeautyWrapper and a parts manager built from objects that same
 * recorder returns. Preview starts by adding a new view to the caller's container and handing it
 * to the recorder with converted settings; recording, pausing, camera switching and release are
 * forwarded one to one. The listener setters wrap library listeners in com.tencent.ugc callback
 * adapters, and passing null clears the callback instead. The constructor and every method of
 * MTTxUgcRecord except getPartsManager first ask PatchProxy about a redirect under their own
 * numeric id.
 */
package com.sankuai.meituan.mtlive.ugc.tx;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.ugc.library.BitmapListener;
import com.sankuai.meituan.mtlive.ugc.library.RecordConfig;
import com.sankuai.meituan.mtlive.ugc.library.RecordListener;
import com.sankuai.meituan.mtlive.ugc.library.RecordResult;
import com.sankuai.meituan.mtlive.ugc.library.VideoContainer;
import com.sankuai.meituan.mtlive.ugc.library.interfaces.UgcPartsManager;
import com.sankuai.meituan.mtlive.ugc.library.interfaces.UgcRecord;
import com.tencent.ugc.e;
import com.tencent.ugc.i;

public class MTTxUgcRecord implements UgcRecord {
    public i recorder;
    public BeautyWrapper beautyWrapper;
    public Context context;
    public UgcPartsManager partsManager;
    /**
     * Static field shared by every instance and passed to each PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MTTxUgcRecord(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14656830)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14656830);
            return;
        }

        this.context = context;
        // recorder must be assigned first, because the next two lines build the beauty and parts
        // wrappers from objects it returns.
        recorder = i.X(context);
        beautyWrapper = new BeautyWrapper(recorder.V());
        partsManager = new MTTxUgcPartsManager(recorder.Y());
    }

    @Override
    public int startCameraPreview(RecordConfig config, VideoContainer container) {
        if (PatchProxy.isSupport(new Object[]{config,container}, this, changeQuickRedirect, 9068771)){
            return (int)PatchProxy.accessDispatch(new Object[]{config,container}, this, changeQuickRedirect, 9068771);
        }

        // A new view is created and added on each call, so calling startCameraPreview twice leaves
        // two views in the container.
        com.tencent.rtmp.ui.b videoView = new com.tencent.rtmp.ui.b(context);
        // MATCH_PARENT in both dimensions makes the preview view fill the container.
        container.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The recorder's int result is returned unchanged; a null config reaches it as null
        // settings, because toTencentParams maps null to null.
        return recorder.q0(toTencentParams(config), videoView);
    }

    @Override
    public void setBitmapListener(final BitmapListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 8971961)){
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 8971961);
            return;
        }

        // A null listener clears the recorder's callback instead of wrapping it, because wrapping
        // it would throw a NullPointerException once a bitmap arrived.
        if (listener == null) {
            recorder.o0(null);
        } else {
            // The adapter's a(Bitmap) hands each bitmap straight to listener.onBitmap.
            recorder.o0(new com.tencent.ugc.c() {
                @Override
                public void a(Bitmap bitmap) {
                    listener.onBitmap(bitmap);
                }
            });
        }
    }

    @Override
    public void setRecordListener(final RecordListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 14655382)){
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 14655382);
            return;
        }

        if (listener == null) {
            recorder.m0(null);
        } else {
            // a carries progress, b carries an event code with its Bundle, and c carries
            // completion, whose e is converted by toLibraryVideoInfo, so a null e reaches
            // onRecordComplete as null.
            recorder.m0(new com.tencent.ugc.d() {
                @Override
                public void a(long l) {
                    listener.onRecordProgress(l);
                }

                @Override
                public void b(int i, Bundle bundle) {
                    listener.onRecordEvent(i, bundle);
                }

                @Override
                public void c(e e) {
                    listener.onRecordComplete(toLibraryVideoInfo(e));
                }
            });
        }
    }

    @Override
    public void setCustomProcessListener(final UgcRecord.CustomProcessListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 16452101)){
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 16452101);
            return;
        }

        if (listener == null) {
            recorder.l0(null);
        } else {
            // a reports texture destruction; b passes its three ints in order and returns the
            // listener's int to the recorder as the processed result.
            recorder.l0(new i.m() {
                @Override
                public void a() {
                    listener.onTextureDestroyed();
                }

                @Override
                public int b(int i, int i1, int i2) {
                    return listener.onTextureCustomProcess(i, i1, i2);
                }
            });
        }
    }

    @Override
    public boolean switchCamera(boolean start) {
        // The boolean is boxed as Byte 1 or 0 for the argument array, and the dispatched result is
        // cast back to boolean.
        if (PatchProxy.isSupport(new Object[]{new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12691232)){
            return (boolean)PatchProxy.accessDispatch(new Object[]{new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12691232);
        }

        return recorder.z0(start);
    }

    @Override
    public int stopRecord() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15008879)){
            return (int)PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15008879);
        }

        return recorder.x0();
    }

    @Override
    public UgcPartsManager getPartsManager() {
        // Returns the same instance built in the constructor on every call, and this method has no
        // PatchProxy check.
        return partsManager;
    }

    @Override
    public int pauseRecord() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9078948)){
            return (int)PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9078948);
        }

        return recorder.h0();
    }

    @Override
    public void stopCameraPreview() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 104609)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 104609);
            return;
        }

        recorder.v0();
    }

    @Override
    public int startRecord(String path, String bgmPath) {
        if (PatchProxy.isSupport(new Object[]{path,bgmPath}, this, changeQuickRedirect, 15875388)){
            return (int)PatchProxy.accessDispatch(new Object[]{path,bgmPath}, this, changeQuickRedirect, 15875388);
        }

        // path and bgmPath reach the recorder unchanged, and its int status is returned as is.
        return recorder.t0(path, bgmPath);
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 121163)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 121163);
            return;
        }

        recorder.k0();
    }

    /**
     * 转换录制参数
     */
    public final com.tencent.ugc.f toTencentParams(RecordConfig params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 4101125)){
            return (com.tencent.ugc.f)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 4101125);
        }

        // Null config yields null, which startCameraPreview then passes on to the recorder.
        if (params == null) {
            return null;
        }

        // Copies nine fields one to one into a through i, in the order resolution, fps, bitrate,
        // gop, frontCamera, minDuration, maxDuration, needEdit, touchFocus; a RecordConfig field
        // not copied here never reaches the recorder.
        com.tencent.ugc.f tParams = new com.tencent.ugc.f();
        tParams.a = params.resolution;
        tParams.b = params.fps;
        tParams.c = params.bitrate;
        tParams.d = params.gop;
        tParams.e = params.frontCamera;
        tParams.f = params.minDuration;
        tParams.g = params.maxDuration;
        tParams.h = params.needEdit;
        tParams.i = params.touchFocus;
        return tParams;
    }

    /**
     * 转换视频信息
     */
    public final RecordResult toLibraryVideoInfo(e videoInfo) {
        if (PatchProxy.isSupport(new Object[]{videoInfo}, this, changeQuickRedirect, 1179492)){
            return (RecordResult)PatchProxy.accessDispatch(new Object[]{videoInfo}, this, changeQuickRedirect, 1179492);
        }


        // A null e from the completion callback becomes a null RecordResult.
        if (videoInfo == null) {
            return null;
        }

        // The letters are not assigned in field order: d goes to coverPath, a to retCode, b to
        // descMsg and c to videoPath, so check each letter when editing.
        RecordResult params = new RecordResult();
        params.coverPath = videoInfo.d;
        params.retCode = videoInfo.a;
        params.descMsg = videoInfo.b;
        params.videoPath = videoInfo.c;
        return params;
    }
}
