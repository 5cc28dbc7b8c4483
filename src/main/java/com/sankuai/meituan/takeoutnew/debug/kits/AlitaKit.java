/*
 * Opens a debug assistant by firing an ACTION_VIEW intent at a fixed custom-scheme URI, leaving
 * the system to pick the activity that handles it.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;

public class AlitaKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(Context context, SwitchCallback callback) {
        Object[] objArr = {context, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1440563)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1440563);
            return;
        }
        // The callback is never called, so this kit reports no switch state; the context is used
        // as given, with no task flags added.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("exampleapp://alita.example/assistant")));
    }
}
