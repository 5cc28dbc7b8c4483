// Stand-in for the waimai IM base library (com.sankuai.waimai.imbase.utils): collection helpers.
package com.sankuai.waimai.imbase.utils;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
