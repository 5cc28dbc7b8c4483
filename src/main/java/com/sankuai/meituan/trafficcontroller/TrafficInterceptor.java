/*
 * Network interceptor that asks a TrafficManager whether each request URL should be blocked. A
 * blocked request under a hard limit fails with TrafficLimitException. Under a soft limit it gets
 * a BlockedResponse and never reaches chain.a. Unblocked requests continue through chain.a
 * unchanged. The manager is created once in the constructor and exposed through getManager.
 */
package com.sankuai.meituan.trafficcontroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.trafficcontroller.exception.TrafficLimitException;
import com.sankuai.meituan.trafficcontroller.manager.TrafficManager;

import java.io.IOException;

public class TrafficInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TrafficManager manager;

    public TrafficInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5656875)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5656875);
        } else {
            this.manager = new TrafficManager();
        }
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.b intercept(Interceptor.a chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 3182630)) {
            return (com.sankuai.meituan.retrofit2.raw.b) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 3182630);
        }
        Request request = chain.request();
        // Any exception from shouldBlock is swallowed and leaves this false, so a failing check
        // lets the request through.
        boolean shouldBlock = false;
        try {
            shouldBlock = manager.shouldBlock(request.url());
        } catch (Exception e) {
        }
        if (shouldBlock) {
            // The hard limit turns a block into an IOException-path failure for the caller, while
            // the soft limit returns a response instead.
            if (manager.isHardLimit()) {
                throw new TrafficLimitException();
            } else {
                return new BlockedResponse(request.url());
            }
        }
        return chain.a(request);
    }

    /**
     * Returns the same instance intercept consults, so anything set on it affects later requests.
     */
    public TrafficManager getManager() {
        return this.manager;
    }
}
