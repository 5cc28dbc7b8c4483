// Stand-in for the union-id SDK (com.meituan.android.common.unionid): there is no id server, so the one-id is made on this
// device once (random) and kept in the app's preferences.
package com.meituan.android.common.unionid.oneid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneIdHandler {
    private static volatile OneIdHandler instance;
    private final Context context;

    private OneIdHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static OneIdHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (OneIdHandler.class) {
                if (instance == null) {
                    instance = new OneIdHandler(context);
                }
            }
        }
        return instance;
    }

    public synchronized String getLocalOneId() {
        SharedPreferences prefs = context.getSharedPreferences("unionid_oneid", Context.MODE_PRIVATE);
        String id = prefs.getString("oneid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("oneid", id).apply();
        }
        return id;
    }
}
