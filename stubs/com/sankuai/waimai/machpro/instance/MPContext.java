// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.instance): the context one MachPro page runs in, its
// Android context and bundle.
package com.sankuai.waimai.machpro.instance;

import android.content.Context;

public class MPContext {
    private final Context context;
    private final String bundleName;
    private MPInstance instance;

    public MPContext(Context context, String bundleName) {
        this.context = context;
        this.bundleName = bundleName;
    }

    public MPContext(Context context, String bundleName, MPInstance instance) {
        this(context, bundleName);
        this.instance = instance;
    }

    public Context getContext() {
        return context;
    }

    public String getBundleName() {
        return bundleName;
    }

    /** The page instance this context belongs to, or null. */
    public MPInstance getInstance() {
        return instance;
    }
}
