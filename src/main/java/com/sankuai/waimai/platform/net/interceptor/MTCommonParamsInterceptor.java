/*
 * Adds common parameters to every outgoing request by passing chain.request() through
 * CommonParamsHelper.addCommonParams and handing the result to chain.a.
 */
package com.sankuai.waimai.platform.net.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.waimai.platform.net.CommonParamsHelper;

import java.io.IOException;

public class MTCommonParamsInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(Interceptor.a chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 12713575)) {
            return (com.sankuai.meituan.retrofit2.raw.b) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect,
                    12713575);
        }
        // The response is returned as it comes back, with no reading or rebuilding.
        return chain.a(CommonParamsHelper.addCommonParams(chain.request()));
    }
}
