/*
 * Adapts the state callback for clients that only need failures: state changes go to a final
 * no-op, and subclasses supply onPlayerError and onPlayerEvent.
 */
package com.meituan.android.mtplayer.video.callback;

import com.meituan.android.mtplayer.video.error.PlayerError;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class PlayerErrorCallback implements IPlayerStateCallback{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onPlayStateChanged(@PlayState int state) {
        // do nothing
    }

    /**
     * 播放器错误回调
     */
    public abstract void onPlayerError(int errorCode, PlayerError error);
}
