// Stand-in for the XM (DaXiang) IM UI SDK (com.sankuai.xm.ui): IM init for the app, its push-token setting, and logoff.
package com.sankuai.xm.ui;

import android.content.Context;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.network.setting.e;

public class a {

    /** Where the IM SDK keeps the device's push token. */
    public static class PushSetting {

        /** Sets the push token. */
        public void W(String token) {
        }
    }

    private static final a INSTANCE = new a();

    private volatile Context context;
    private volatile int bizId;
    private volatile PushSetting pushSetting;

    public static a N() {
        return INSTANCE;
    }

    /**
     * The environment to use for a debug build. This stand-in has no saved environment switch, so
     * it is the one asked for.
     */
    public static e O(Context context, e env) {
        return env;
    }

    /** Inits the IM SDK; false without a context or config. Push settings exist from then on. */
    public synchronized boolean P(Context context, short appId, int bizId, com.sankuai.xm.im.b config) {
        if (context == null || config == null) {
            return false;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bizId = bizId;
        if (pushSetting == null) {
            pushSetting = new PushSetting();
        }
        return true;
    }

    /** Push settings; null before P has run. */
    public PushSetting M() {
        return pushSetting;
    }

    /** Sets the account the IM UI works for ("" for none). */
    public void S(String account) {
    }

    /** Logs the IM client off. */
    public void R() {
        IMClient.x0().logoff();
    }
}
