/*
 * A swappable registry: DEFAULT forwards type, callback and query to Horn.register, and
 * setRegistry replaces it. Statistics.init reads registry when it builds its HornStopSwitch, so a
 * registry set after that call does not reach that switch.
 */
package com.meituan.android.common.horn2;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.horn.HornRegistry;

import java.util.Map;

/**
 * The Horn registry the Horn-2 part registers its configs with: the one set last, at first the
 * Horn SDK itself (DEFAULT).
 */
public final class HornRegistryHolder {
    public static final HornRegistry DEFAULT = new HornRegistry() {
        @Override
        public void register(String type, HornCallback callback, Map<String, ?> query) {
            Horn.register(type, callback, query);
        }
    };

    public static volatile HornRegistry registry = DEFAULT;

    private HornRegistryHolder() {
    }

    public static void setRegistry(HornRegistry hornRegistry) {
        registry = hornRegistry;
    }
}
