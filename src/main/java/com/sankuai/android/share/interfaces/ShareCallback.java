/*
 * One callback receives the content and a COMPLETE, FAILED or CANCEL result.
 */
package com.sankuai.android.share.interfaces;

/**
 * Hears how a share request ended.
 */
public interface ShareCallback {

    void onShareRequested(ShareContent content, ShareResult result);

    enum ShareResult {
        COMPLETE,
        FAILED,
        CANCEL
    }
}
