// Stand-in for the Meituan video player SDK (com.meituan.android.mtplayer.video): what to play (url) and how to cache it.
package com.meituan.android.mtplayer.video;

import android.content.Context;

import com.meituan.android.mtplayer.video.proxy.CacheOption;

public class VideoPlayerParam {
    private final String url;

    public VideoPlayerParam(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Ignored here, like enableCache; no cache proxy runs in this stub.
     */
    public void setCacheOption(CacheOption option) {
    }

    /** Plays through the local cache proxy, filed under the business name. */
    public void enableCache(Context context, String business) {
    }

    public void release() {
    }
}
