/*
 * Null-tolerant emptiness check for collections within the IM base package; the class cannot be
 * instantiated.
 */
package com.sankuai.waimai.imbase.utils;

import java.util.Collection;

/**
 * Collection helpers of the IM base library.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
