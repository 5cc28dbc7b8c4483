// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): listener told when a key of an area changes.
package com.meituan.android.mmpaas;

public interface j {
    void a(b props, String key);
}
