/*
 * Registers the "WMRouter" module for a MachPro page context. Its result callback does nothing.
 */
package com.sankuai.waimai.platform.machpro.module;

import android.content.Intent;

import com.sankuai.waimai.machpro.instance.MPContext;
import com.sankuai.waimai.machpro.module.MPModule;

/**
 * The "WMRouter" MachPro module: the page's router, which receives the result of a page it opened.
 */
public class WMRouterModule extends MPModule {

    public WMRouterModule(MPContext context) {
        super(context);
    }

    /**
     * The container passes on the result of an opened page.
     */
    public void onActivityResult(Intent data) {
    }
}
