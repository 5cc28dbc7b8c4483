/*
 * Lets script code call reportFinalStatus, which is registered by the JSMethod annotation, and
 * forwards the given load state to DovePageMonitor along with the hosting Activity. Each method
 * first asks PatchProxy whether a replacement is registered under its id and, if one is,
 * dispatches to it instead of running its own body.
 */
package com.sankuai.waimai.platform.monitor;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.machpro.base.JSMethod;
import com.sankuai.waimai.machpro.instance.MPContext;
import com.sankuai.waimai.machpro.module.MPModule;

public class DoveMPModule extends MPModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSMethod(methodName = "reportFinalStatus")
    public void reportFinalStatus(int loadState) {
        Object[] objArr = {Integer.valueOf(loadState)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10545927)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10545927);
            return;
        }
        MPContext mPContext = getMachContext();
        // With no context, or a context that is not an Activity, the status is dropped without any
        // report.
        if (mPContext != null && (mPContext.getContext() instanceof Activity)) {
            DovePageMonitor.reportFinalStatus((Activity) mPContext.getContext(), loadState);
        }
    }

    public DoveMPModule(MPContext mPContext) {
        super(mPContext);
        Object[] objArr = {mPContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8863590)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8863590);
        }
    }
}
