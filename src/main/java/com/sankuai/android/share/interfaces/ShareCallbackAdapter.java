/*
 * Implements onShareRequested as an empty method, so a subclass only has to supply
 * onShareFinished, which also receives an error string.
 */
package com.sankuai.android.share.interfaces;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ShareCallbackAdapter implements ShareCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onShareRequested(ShareContent content, ShareCallback.ShareResult result) {
    }

    public abstract void onShareFinished(ShareContent content, ShareCallback.ShareResult result, String error);
}
