/*
 * Notified of the picked platform code and of each share request.
 */
package com.sankuai.android.share.interfaces;

public interface ShareListener {

    void onPlatformSelected(int platform);

    void onShareRequested(ShareContent shareContent, ShareCallback.ShareResult shareResult);
}
