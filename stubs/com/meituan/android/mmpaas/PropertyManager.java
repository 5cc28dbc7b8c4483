// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): named access to the areas of d.c.
package com.meituan.android.mmpaas;

public class PropertyManager {
    public static final PropertyManager instance = new PropertyManager();

    /** The area with this name, or null while nothing has used it. */
    public PropertyArea getArea(String name) {
        b area = d.c.a(name);
        return area == null ? null : new PropertyArea(area);
    }
}
