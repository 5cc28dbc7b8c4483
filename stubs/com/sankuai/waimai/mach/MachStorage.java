// Stand-in for the Mach template engine's storage helper (com.sankuai.waimai.mach): the same per-channel store as
// MachPrefs, so a value written through one is read through the other.
package com.sankuai.waimai.mach;

import android.content.Context;

public class MachStorage {

    public static String getString(Context context, String channel, String key, String defValue) {
        return MachPrefs.getString(context, channel, key, defValue);
    }

    public static void putString(Context context, String channel, String key, String value) {
        MachPrefs.putString(context, channel, key, value);
    }
}
