/*
 * Reads and writes the debug list pages' boolean switches straight through DebugStorage and holds
 * no state of its own, so a value any DebugStorage user writes under a key reads back here.
 */
package com.sankuai.meituan.takeoutnew.debug.utils;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.debug.DebugStorage;

/**
 * Switch values of the debug list pages (TreeListAdapter). They live in DebugStorage, so a switch
 * interceptor that writes DebugStorage under the same key is read back here.
 */
public class RunEnvStore {

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return DebugStorage.getBoolean(context, key, defValue);
    }

    public static void setBoolean2(Context context, String key, boolean value) {
        DebugStorage.putBoolean(context, key, value);
    }
}
