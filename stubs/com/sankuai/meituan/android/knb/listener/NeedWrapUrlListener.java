// Stand-in for the KNB (Titans) web-container SDK (com.sankuai.meituan.android.knb.listener): asks the app whether a URL is one of its own.
package com.sankuai.meituan.android.knb.listener;

public interface NeedWrapUrlListener {
    boolean needWrapUrl(String url);
}
