// Stand-in for the Badge SDK (com.meituan.android.common.badge): told what Badge reported.
package com.meituan.android.common.badge;

import java.util.Map;

public interface ReportListener {
    void onReported(Map<String, String> info);
}
