/*
 * Supplies MachPro modules with the common network request parameters by asking NetParamManager
 * for them, using the app-wide context from ContextSingleton.
 */
package com.sankuai.waimai.platform.machpro.utils;

import com.meituan.android.singleton.ContextSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.machpro.module.ICommonParameter;
import com.sankuai.waimai.platform.net.NetParamManager;

import java.util.Map;

public class CommonParameter implements ICommonParameter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonParameter() {
    }

    @Override
    public Map<String, String> commonParameter() {
        // If a hot-patch redirect is installed for this method, the patched result is returned and
        // the lookup below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 100722)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 100722);
        } else {
            // The same singleton context serves both as the manager's key and as the argument to
            // getCommonParams.
            return NetParamManager.getInstance(ContextSingleton.getInstance()).getCommonParams(ContextSingleton.getInstance(), "", false);
        }
    }
}
