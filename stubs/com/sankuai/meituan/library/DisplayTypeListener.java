// Stand-in for the Meituan host library (com.sankuai.meituan.library): listener for display-type changes, told the new
// display type.
package com.sankuai.meituan.library;

public interface DisplayTypeListener {
    void onDisplayTypeChanged(int displayType);
}
