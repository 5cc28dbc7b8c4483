// Stand-in for the Mach template engine's collection helpers (com.sankuai.waimai.mach.utils).
package com.sankuai.waimai.mach.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
