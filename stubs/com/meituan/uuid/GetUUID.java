// Stand-in for the UUID SDK (com.meituan.uuid): there is no id server, so the uuid is made on this device once (random)
// and kept in the app's preferences.
package com.meituan.uuid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.UUID;

public class GetUUID {
    private static final GetUUID INSTANCE = new GetUUID();

    public static GetUUID getInstance() {
        return INSTANCE;
    }

    /** The uuid of this install; "" without a context. */
    public synchronized String loadUUIDFromLocalCacheInstant(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("meituan_uuid", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
