/*
 * Holds two mutable ints; toString prints both, for example PlayerError{type=1, code=-5}.
 */
package com.meituan.android.mtplayer.video.error;

/**
 * A player error: its kind and its code.
 */
public class PlayerError {
    public int type;
    public int code;

    public PlayerError(int type, int code) {
        this.type = type;
        this.code = code;
    }

    @Override
    public String toString() {
        return "PlayerError{type=" + type + ", code=" + code + "}";
    }
}
