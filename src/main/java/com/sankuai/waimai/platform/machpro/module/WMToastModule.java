/*
 * Lets script code show a toast. The show method uses the page's context when the MPContext
 * provides one, otherwise the application context, and hands the text to ToastUtils.
 */
package com.sankuai.waimai.platform.machpro.module;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.machpro.base.JSMethod;
import com.sankuai.waimai.machpro.instance.MPContext;
import com.sankuai.waimai.machpro.module.MPModule;

public class WMToastModule extends MPModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WMToastModule(MPContext mPContext) {
        super(mPContext);
        Object[] objArr = {mPContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14014660)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14014660);
        }
    }

    @JSMethod(methodName = "show")
    public void show(String str, Integer num, Boolean bool) {
        // When PatchProxy accepts the call, the dispatched code replaces the toast entirely and
        // the method returns early.
        Object[] objArr = {str, num, bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15980296)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15980296);
            return;
        }
        // The page context is used only when both the MPContext and its context are non-null, so a
        // missing one falls back to the application context instead of passing null to ToastUtils.
        Context context = (getMachContext() == null || getMachContext().getContext() == null) ? AppContextProvider.getContext() : getMachContext().getContext();
        // The in-activity path needs the page's activity; with the application fallback a plain
        // toast is shown.
        if (bool != null && bool.booleanValue() && context instanceof Activity) {
            ToastUtils.showInActivity((Activity) context, str);
        } else {
            ToastUtils.showToast(context, str);
        }
    }
}
