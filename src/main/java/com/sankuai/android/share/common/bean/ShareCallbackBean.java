/*
 * A plain holder of four public, mutable fields, each null until a caller sets it. It bundles what
 * was shared, the result and the ShareCallback to notify.
 */
package com.sankuai.android.share.common.bean;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareCallback;
import com.sankuai.android.share.interfaces.ShareContent;

/**
 * One share outcome as it is dispatched to the share module: what was shared, the result and the
 * callback to tell.
 */
public class ShareCallbackBean {
    public ShareBaseBean shareBean;
    public ShareCallback shareCallback;
    public ShareCallback.ShareResult shareResult;
    public ShareContent shareContent;
}
