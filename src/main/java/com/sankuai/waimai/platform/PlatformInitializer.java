/*
 * Sets up the WmPlatform singleton only when it is not yet initialized, then runs the base
 * initializer, so repeated calls skip the platform set-up.
 */
package com.sankuai.waimai.platform;

import android.app.Application;

import com.sankuai.waimai.foundation.core.init.AppInitializer;

/**
 * This host's initializer of the waimai modules ("MtInitializer"): starts the platform if the
 * app's start has not yet.
 */
public class PlatformInitializer extends AppInitializer {

    @Override
    public void init(Application application) {
        if (!WmPlatform.getInstance().isInitialized()) {
            WmPlatform.getInstance().init(application);
        }
        super.init(application);
    }
}
