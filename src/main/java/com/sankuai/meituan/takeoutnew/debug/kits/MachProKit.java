/*
 * Opens a Mach Pro playground activity found by class name at run time, so this kit needs no
 * compile-time reference to it, and shows a short toast when the class is absent.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;

public class MachProKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(Context context, SwitchCallback callback) {
        Object[] objArr = {context, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9706274)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9706274);
            return;
        }
        try {
            // The playground activity is only present in builds that bundle the Mach Pro assistant
            Class<?> playgroundClass = Class.forName("com.sankuai.waimai.mach.assistant.playground.machpro.MPPlaygroundActivity");
            Intent intent = new Intent();
            intent.setClass(context, playgroundClass);
            // NEW_TASK lets startActivity work even when the given context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Toast.makeText(context, "无法打开mach pro 调试工具", 0).show();
        }
    }
}
