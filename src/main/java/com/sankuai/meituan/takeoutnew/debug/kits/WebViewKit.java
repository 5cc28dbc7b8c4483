/*
 * A debug tool entry that, on click, shows a short toast and then opens WebViewDebugFragment
 * through FragmentLauncher, doing both steps in sequence.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.content.Context;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.webview.WebViewDebugFragment;

/**
 * WebView 工具
 *
 */
public class WebViewKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void click(Context context, SwitchCallback switchCallback) {
        if (PatchProxy.isSupport(new Object[]{context, switchCallback}, this, changeQuickRedirect, 13552395)) {
            PatchProxy.accessDispatch(new Object[]{context, switchCallback}, this, changeQuickRedirect, 13552395);
            return;
        }
        // The toast is queued first and stays on screen over the newly started container activity,
        // since toasts are not tied to an activity window.
        Toast.makeText(context, "WebView暂未接入", Toast.LENGTH_SHORT).show();
        FragmentLauncher.startFragment(context, WebViewDebugFragment.class);
    }
}
