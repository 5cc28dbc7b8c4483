// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library.interfaces): reads a video file's facts.
package com.sankuai.meituan.mtlive.ugc.library.interfaces;

import com.sankuai.meituan.mtlive.ugc.library.VideoInfo;

import java.io.IOException;

public interface UgcVideoInfoReader {
    VideoInfo getVideoInfo(String videoPath) throws IOException;

    void cancel();
}
