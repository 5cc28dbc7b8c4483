// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): what the app hands to f.e(); supplies the values
// that @AutoWired parameters name with appSupplyOnlyName (e.g. "signMd5", "processId").
package com.meituan.android.mmpaas;

public interface AppSupplyProvider {
    /** The value the app supplies under this name, or null when it has none. */
    Object get(String name);
}
