// Stand-in for Tencent UGC SDK (com.tencent.ugc.q): reads a video file's facts with the platform's MediaMetadataRetriever.
package com.tencent.ugc;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Fills an o with a video's first frame, duration, size, bitrate and dimensions; a() makes a
 * running d() return null, and each d() clears that flag first.
 */
public class q {
    private static volatile q instance;
    private volatile boolean canceled;

    public static synchronized q c(Context context) {
        if (instance == null) {
            instance = new q();
        }
        return instance;
    }

    /** The file's facts, or null when it cannot be read (or reading was canceled). */
    public o d(String videoPath) {
        canceled = false;
        if (videoPath == null || !new File(videoPath).isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            o info = new o();
            info.a = retriever.getFrameAtTime(0);
            info.b = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.c = new File(videoPath).length();
            info.e = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            info.f = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.g = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return canceled ? null : info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing to release.
            }
        }
    }

    public void a() {
        canceled = true;
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
