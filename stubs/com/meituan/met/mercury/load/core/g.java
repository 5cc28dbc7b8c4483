// Stand-in for the DD resource-delivery SDK (com.meituan.met.mercury.load.core): hands out one loader per business.
package com.meituan.met.mercury.load.core;

import java.util.HashMap;
import java.util.Map;

public class g {
    private static final Map<String, d> loaders = new HashMap<>();

    /** The loader of the business; bundles live under the app's cache dir. */
    public static synchronized d g(String business) {
        d loader = loaders.get(business);
        if (loader == null) {
            loader = new d(business);
            loaders.put(business, loader);
        }
        return loader;
    }
}
