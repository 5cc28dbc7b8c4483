package com.meituan.android.mtplayer.video.callback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IPlayerStateCallback {

    /**
     * 播放器遇到的状态改变
     *
     * @param state {@link PlayState}
     */
    void onPlayStateChanged(@PlayState int state);

    /**
     * 播放器遇到的事件
     *
     * @param what  事件类型
     * @param extra 附属信息一
     */
    void onPlayerEvent(int what, int extra,int errorType);

    /**
     * SOURCE retention means the values are checked only by compile-time tooling; any int still
     * arrives at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayState {
    }
}
