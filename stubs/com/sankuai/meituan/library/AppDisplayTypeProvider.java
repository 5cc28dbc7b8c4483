// Stand-in for the Meituan host library (com.sankuai.meituan.library): the host app's display type (normal, privacy,
// teen, ...) as an int, found through the service table.
package com.sankuai.meituan.library;

public interface AppDisplayTypeProvider {
    int getDisplayType();

    /** Told when the display type changes. */
    void setListener(DisplayTypeListener listener);
}
