/*
 * At class load, builds one PrivacyState, hands it to every registered ResultCallback service to
 * fill, and then exposes the resulting flags through a read-only map. isFeatureEnabled queries
 * that map.
 */
package com.sankuai.waimai.platform.net;

import com.sankuai.waimai.platform.provider.PrivacyState;
import com.sankuai.waimai.platform.provider.ResultCallback;
import com.sankuai.waimai.router.Router;

import java.util.Collections;
import java.util.Map;

/**
 * 特征管理器
 */

public class FeatureFlags {
    /**
     * 获取当前可用特性列表
     */
    public static Map<String, Boolean> featureFlags;

    static {
        final PrivacyState state = new PrivacyState();
        for (ResultCallback callback : Router.getAllServices(ResultCallback.class)) {
            // Null service entries are skipped so one missing provider does not abort class
            // initialization.
            if (callback == null) {
                continue;
            }
            callback.onResult(state);
        }
        // The wrapper rejects writes, so callers cannot change flags after startup.
        featureFlags = Collections.unmodifiableMap(state.getFlags());
    }

    public static boolean isFeatureEnabled(String key) {
        // A key counts as enabled only when it is present and mapped to true.
        if (featureFlags.containsKey(key)) {
            return Boolean.TRUE.equals(featureFlags.get(key));
        } else {
            return false;
        }
    }
}
