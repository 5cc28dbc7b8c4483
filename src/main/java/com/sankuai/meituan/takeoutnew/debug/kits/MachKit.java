/*
 * Debug tool whose click opens MachDebugActivity. The call is first offered to the patch redirect,
 * and the launch runs only when no patch handles it.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;
import com.sankuai.waimai.mach.assistant.MachDebugActivity;

/**
 * The debug panel's "Mach" tool: opens the Mach debug settings screen.
 */
public class MachKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(Context context, SwitchCallback callback) {
        Object[] objArr = {context, callback};
        // Read once into a local, so the support check and the dispatch use the same redirect.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch framework reports support for this call, the patch runs instead and the
        // default launch below is skipped.
        if (PatchProxy.isSupport(objArr, this, redirect, 10402741)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10402741);
            return;
        }
        Intent intent = new Intent(context, MachDebugActivity.class);
        // NEW_TASK lets the launch work from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
