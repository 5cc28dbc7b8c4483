package com.sankuai.waimai.platform.utils.lifecycle;

/**
 * Adapter over ActivityLifecycleCallbacks: every callback is empty until overridden.
 */
public class ActivityLifecycleAdapter extends SimpleActivityLifecycleCallbacks {
}
