package com.meituan.android.mtplayer.video.callback;

/**
 * The player a player view is bound to (PlayerViewCallback.bindPlayer).
 */
public interface NamedConstant {
}
