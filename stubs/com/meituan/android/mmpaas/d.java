// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): the root of the property areas.
package com.meituan.android.mmpaas;

import java.util.concurrent.ConcurrentHashMap;

public class d {
    /** The one property center of the process. */
    public static final d c = new d();

    private final ConcurrentHashMap<String, b> areas = new ConcurrentHashMap<>();

    /** The area with this name, made empty on first use. */
    public b b(String area) {
        b found = areas.get(area);
        if (found == null) {
            b made = new b(area);
            found = areas.putIfAbsent(area, made);
            if (found == null) {
                found = made;
            }
        }
        return found;
    }

    /** The area with this name, or null when nobody has used it yet. */
    public b a(String area) {
        return areas.get(area);
    }
}
