// Stand-in for the Meituan video player SDK (com.meituan.android.mtplayer.video.proxy): settings of the video cache proxy.
package com.meituan.android.mtplayer.video.proxy;

public class CacheOption {
    public int downloadDuration;
    public int cacheDownloadSize;
    public int videoBitrate;
    public int cacheMinThreshold;
    public int videoH265Bitrate;
    public boolean enableH265;

    public void setDownloadDuration(int value) {
        downloadDuration = value;
    }

    public void setCacheDownloadSize(int value) {
        cacheDownloadSize = value;
    }

    public void setVideoBitrate(int value) {
        videoBitrate = value;
    }

    public void setCacheMinThreshold(int value) {
        cacheMinThreshold = value;
    }

    public void setVideoH265Bitrate(int value) {
        videoH265Bitrate = value;
    }

    public void setEnableH265(boolean value) {
        enableH265 = value;
    }
}
