/*
 * Logs the URL of each request passing through this retrofit2-package interceptor chain, then
 * hands the unchanged request on and returns whatever the chain yields.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLogger;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

public class UrlLoggingInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(Interceptor.a chain) throws IOException {

        if (PatchProxy.isSupport(new Object[]{chain}, this,
                changeQuickRedirect, 397516)) {

            return (com.sankuai.meituan.retrofit2.raw.b) PatchProxy.accessDispatch(
                    new Object[]{chain}, this, changeQuickRedirect, 397516);
        }

        Request request = chain.request();
        // Logging happens before the call proceeds, so the URL is recorded even when the request
        // later fails.
        MapLogger.logDebug(request.url());

        return chain.a(request);
    }
}
