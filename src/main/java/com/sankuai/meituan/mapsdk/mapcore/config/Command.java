/*
 * Plain holder for a command's description text and integer intent, read by Adapter through its
 * "command" key; the setters return this so calls can be chained, e.g. new
 * Command().setDesc(d).setIntent(1).
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * java bean.
 */
@Keep
public class Command {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public String desc;
    @Keep
    public int intent;

    @Keep
    public String getDesc() {
        return desc;
    }

    @Keep
    public int getIntent() {
        return intent;
    }

    @Keep
    public Command setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    @Keep
    public Command setIntent(int intent) {
        this.intent = intent;
        return this;
    }
}
