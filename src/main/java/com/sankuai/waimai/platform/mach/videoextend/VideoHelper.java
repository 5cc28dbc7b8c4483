/*
 * Holds one video's settings and its view between bind and release.
 */
package com.sankuai.waimai.platform.mach.videoextend;

/**
 * Keeps one component's video settings together with the view that plays them, until release.
 */
public class VideoHelper {
    public VideoInfo videoInfo;
    public VideoComponentView videoView;

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void bindView(VideoComponentView videoView) {
        this.videoView = videoView;
    }

    public void release() {
        // release() drops both references, so nothing here keeps the view alive after the
        // component is gone.
        videoInfo = null;
        videoView = null;
    }
}
