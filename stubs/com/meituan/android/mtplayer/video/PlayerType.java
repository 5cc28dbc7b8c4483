// Stand-in for the Meituan video player SDK (com.meituan.android.mtplayer.video): which decoder engine plays (Android MediaPlayer or XPlayer).
package com.meituan.android.mtplayer.video;

public enum PlayerType {
    TYPE_ANDROID,
    TYPE_XPLAYER
}
