/*
 * A debug tool entry that, on click, fires an ACTION_VIEW deep link limited to the app's own
 * package, so only this app's activities can resolve it.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;

/**
 * UI Walkthrough工具
 *
 */
public class UIWalkthroughKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(Context context, SwitchCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, this, changeQuickRedirect, 5058001)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, changeQuickRedirect, 5058001);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The scheme, host, path and query must match an intent filter declared in this package,
        // or startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse("exampleapp://www.takeout.example/food/pxe?&functionType=7"));
        // Limiting the intent to this package keeps other apps that handle the same scheme from
        // receiving it.
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
