/*
 * Implements UgcVideoInfoReader over a q reader obtained from q.c(context) in the constructor.
 * getVideoInfo passes the path to the reader and copies the returned o into a new VideoInfo
 * through toLibraryVideoInfo, and cancel is forwarded unchanged. The constructor and each method
 * first check PatchProxy with their own numeric id.
 */
package com.sankuai.meituan.mtlive.ugc.tx;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.ugc.library.VideoInfo;
import com.sankuai.meituan.mtlive.ugc.library.interfaces.UgcVideoInfoReader;
import com.tencent.ugc.o;
import com.tencent.ugc.q;

import java.io.IOException;

public class MTTxUgcVideoInfoReader implements UgcVideoInfoReader {
    public q reader;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MTTxUgcVideoInfoReader(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1014719)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1014719);
            return;
        }

        reader = q.c(context);
    }

    @Override
    public VideoInfo getVideoInfo(String videoPath) throws IOException {
        if (PatchProxy.isSupport(new Object[]{videoPath}, this, changeQuickRedirect, 6383761)){
            return (VideoInfo)PatchProxy.accessDispatch(new Object[]{videoPath}, this, changeQuickRedirect, 6383761);
        }

        // If reader.d returns null, toLibraryVideoInfo turns that into a null VideoInfo instead of
        // throwing.
        return toLibraryVideoInfo(reader.d(videoPath));
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14079445)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14079445);
            return;
        }

        // Forwarded with no state kept here, so it can be called even if no read is in progress.
        reader.a();
    }

    public final VideoInfo toLibraryVideoInfo(o info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 11912693)){
            return (VideoInfo)PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 11912693);
        }

        if (info == null) {
            return null;
        }
        // Copies eight fields a through h in letter order: coverImage, duration, fileSize, fps,
        // bitrate, width, height, audioSampleRate; a field missed here stays at its VideoInfo
        // default.
        VideoInfo params = new VideoInfo();
        params.coverImage = info.a;
        params.duration = info.b;
        params.fileSize = info.c;
        params.fps = info.d;
        params.bitrate = info.e;
        params.width = info.f;
        params.height = info.g;
        params.audioSampleRate = info.h;
        return params;
    }
}
