// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library): facts of a video file.
package com.sankuai.meituan.mtlive.ugc.library;

import android.graphics.Bitmap;

public class VideoInfo {
    public Bitmap coverImage;
    public long duration;
    public long fileSize;
    public float fps;
    public int bitrate;
    public int width;
    public int height;
    public int audioSampleRate;
}
