// Stand-in for the Mach template engine's collection helpers (com.sankuai.waimai.mach.utils).
package com.sankuai.waimai.mach.utils;

import java.util.Collection;
import java.util.List;

public class CollectionUtil {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** The item at index, or null when the list is null or the index is out of range. */
    public static <T> T getItem(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
}
