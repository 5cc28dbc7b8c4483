// Stand-in for the Stone base library (com.sankuai.shangou.stone.util): collection helpers (b = is empty).
package com.sankuai.shangou.stone.util;

import java.util.Collection;

public final class a {
    private a() {
    }

    public static boolean b(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
