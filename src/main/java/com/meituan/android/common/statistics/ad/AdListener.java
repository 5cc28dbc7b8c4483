/*
 * Callback that receives an ad request together with its extra data.
 */
package com.meituan.android.common.statistics.ad;

public interface AdListener {
    void onAdEvent(AdRequest request, AdExtra extra);
}
