/*
 * Reads and writes the float icon's saved screen position through DebugStorage with the
 * application context, one key per axis.
 */
package com.sankuai.meituan.takeoutnew.debug.floatwindow;

import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.takeoutnew.debug.DebugStorage;

/**
 * 悬浮图标位置存取：使用 DebugStorage 持久化
 */
public class FloatIconPosition {

    /**
     * When nothing is stored yet, x defaults to 0 and y to 300.
     */
    public static int getPosX() {
        return DebugStorage.getInt(AppContextProvider.getAppContext(), "float_icon_pos_x", 0);
    }

    public static int getPosY() {
        return DebugStorage.getInt(AppContextProvider.getAppContext(), "float_icon_pos_y", 300);
    }

    public static void setPosX(int x) {
        DebugStorage.putInt(AppContextProvider.getAppContext(), "float_icon_pos_x", x);
    }

    public static void setPosY(int y) {
        DebugStorage.putInt(AppContextProvider.getAppContext(), "float_icon_pos_y", y);
    }
}
