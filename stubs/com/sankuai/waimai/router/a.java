// Stand-in for the WMRouter SDK entry (com.sankuai.waimai.router): init with a root handler, URI starts, service lookup.
package com.sankuai.waimai.router;

import android.content.Context;

import com.sankuai.waimai.router.core.UriRequest;

public class a {
    private static volatile com.sankuai.waimai.router.common.a sRoot;

    /** Inits the router with its root handler. */
    public static void k(com.sankuai.waimai.router.common.a root) {
        sRoot = root;
    }

    /** Inits the router with a default root handler, unless it is inited already. */
    public static synchronized void j(Context context) {
        if (sRoot == null && context != null) {
            sRoot = new com.sankuai.waimai.router.common.a(context);
        }
    }

    /** Starts a URI request; the answer is one of common.a's CODE_ values. */
    public static int m(UriRequest request) {
        // Unlike WMRouter, which throws when no root handler was inited, this stub makes a default
        // root from the request's context.
        if (sRoot == null && request != null) {
            j(request.getContext());
        }
        com.sankuai.waimai.router.common.a root = sRoot;
        return root == null ? com.sankuai.waimai.router.common.a.CODE_BAD_REQUEST : root.handle(request);
    }

    /** A service implementation registered under a key, or null. */
    public static <T> T g(Class<T> service, String key) {
        return Router.getService(service, key);
    }
}
