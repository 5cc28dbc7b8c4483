package com.sankuai.waimai.irmo.mach.effect.mgr;

import com.sankuai.waimai.platform.utils.lifecycle.SimpleActivityLifecycleCallbacks;

/**
 * Activity lifecycle callbacks that do nothing; subclasses override what they need.
 */
public class ActivityLifecycleAdapter extends SimpleActivityLifecycleCallbacks {
}
