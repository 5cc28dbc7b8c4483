/*
 * A state callback that also supplies a View and accepts a NamedConstant to bind.
 */
package com.meituan.android.mtplayer.video.callback;

import android.view.View;

public interface PlayerViewCallback extends IPlayerStateCallback {

    View getView();

    void bindPlayer(NamedConstant clientPlayer);
}
