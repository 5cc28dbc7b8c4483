package com.meituan.android.common.horn2;

import com.meituan.android.common.horn.HornRegistry;

/**
 * The Horn registry the Horn-2 part registers its configs with.
 */
public final class HornRegistryHolder {

    private HornRegistryHolder() {
    }

    public static void setRegistry(HornRegistry hornRegistry) {
    }
}
