// Stand-in for the Badge SDK (com.meituan.android.common.badge): what the app hands to b.r(): the info Badge reports.
package com.meituan.android.common.badge;

import java.util.Map;

public interface InfoProvider {
    /** The values to report (e.g. uuid, user id), read each time Badge reports. */
    Map<String, String> getInfo();
}
