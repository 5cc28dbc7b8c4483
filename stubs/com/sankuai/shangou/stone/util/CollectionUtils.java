// Stand-in for the Stone base library (com.sankuai.shangou.stone.util): collection helpers.
package com.sankuai.shangou.stone.util;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
