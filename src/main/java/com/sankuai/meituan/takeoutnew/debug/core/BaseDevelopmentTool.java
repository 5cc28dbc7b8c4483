/*
 * Abstract DevelopmentTool that gives every hook an empty body and reports its switch as closed,
 * so subclasses override only the hooks they need.
 */
package com.sankuai.meituan.takeoutnew.debug.core;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public abstract class BaseDevelopmentTool implements DevelopmentTool {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAppInit(Application application) {

    }

    @Override
    public void onHandleScheme(Map<String, String> queryMap) {

    }

    @Override
    public void click(Context context, SwitchCallback switchCallback) {

    }

    /**
     * The default is false, so a tool that never overrides this reads as switched off.
     */
    @Override
    public boolean isSwitchOpen() {
        return false;
    }
}
