/*
 * Receives the outcome of a QQ share from the Tencent SDK and forwards it to the share module
 * through LyingkitDispatcher. The constructor captures the trace body, caller callback, context,
 * content and share bean. The completion, error and cancel callbacks each copy those into a fresh
 * ShareCallbackBean, set the matching result and dispatch it under one shared event name. Warnings
 * are ignored, and the SDK's error or response object is never forwarded, so receivers see only
 * the kind of result.
 */
package com.sankuai.android.share.keymodule.shareChannel.qq;

import android.content.Context;

import com.meituan.android.nom.lyingkit.LyingkitDispatcher;
import com.meituan.android.nom.lyingkit.LyingkitTraceBody;
import com.meituan.android.nom.lyingkit.LyingkitZone;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.common.bean.ShareCallbackBean;
import com.sankuai.android.share.interfaces.ShareCallback;
import com.sankuai.android.share.interfaces.ShareContent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqShareListener implements IUiListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ShareBaseBean shareBean;
    public ShareCallback shareCallback;
    /**
     * Holds the ShareContent passed to the constructor; each callback copies it into the bean's
     * shareContent field.
     */
    public ShareContent shareListener;
    /**
     * Passed into every LyingkitZone the callbacks build, so each dispatched result carries the
     * trace body given at construction.
     */
    public LyingkitTraceBody traceBody;

    /**
     * When PatchProxy reports a patch for this constructor, the patch runs and the assignments
     * below are skipped.
     */
    public QqShareListener(LyingkitTraceBody lyingkitTraceBody, ShareCallback shareCallback, Context context, ShareContent shareContent, ShareBaseBean shareBaseBean) {
        Object[] objArr = {lyingkitTraceBody, shareCallback, context, shareContent, shareBaseBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14186505)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14186505);
            return;
        }
        this.traceBody = lyingkitTraceBody;
        this.shareCallback = shareCallback;
        this.context = context;
        this.shareListener = shareContent;
        this.shareBean = shareBaseBean;
    }

    @Override // com.tencent.tauth.IUiListener
    public void onError(UiError uiError) {
        Object[] objArr = {uiError};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3971374)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3971374);
            return;
        }
        // The uiError itself is dropped; only FAILED reaches the receiver, together with the
        // stored bean, callback and content.
        ShareCallbackBean callbackBean = new ShareCallbackBean();
        callbackBean.shareBean = this.shareBean;
        callbackBean.shareCallback = this.shareCallback;
        callbackBean.shareResult = ShareCallback.ShareResult.FAILED;
        callbackBean.shareContent = this.shareListener;
        // The zone arguments and event key are identical in all three callbacks, so shareResult is
        // the only field that tells the outcomes apart.
        LyingkitDispatcher.dispatch(new LyingkitZone("share", "5.23.43", this.traceBody, "0"), "share_qqShareService_shareCallBack", callbackBean);
    }

    @Override // com.tencent.tauth.IUiListener
    public void onWarning(int i) {
    }

    @Override // com.tencent.tauth.IUiListener
    public void onComplete(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15029236)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15029236);
            return;
        }
        // The SDK's response object is not inspected; any completion counts as COMPLETE.
        ShareCallbackBean callbackBean = new ShareCallbackBean();
        callbackBean.shareBean = this.shareBean;
        callbackBean.shareCallback = this.shareCallback;
        callbackBean.shareResult = ShareCallback.ShareResult.COMPLETE;
        callbackBean.shareContent = this.shareListener;
        LyingkitDispatcher.dispatch(new LyingkitZone("share", "5.23.43", this.traceBody, "0"), "share_qqShareService_shareCallBack", callbackBean);
    }

    @Override // com.tencent.tauth.IUiListener
    public void onCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14999296)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14999296);
            return;
        }
        // Cancel carries no SDK data, so the bean holds only the stored fields with CANCEL.
        ShareCallbackBean callbackBean = new ShareCallbackBean();
        callbackBean.shareBean = this.shareBean;
        callbackBean.shareCallback = this.shareCallback;
        callbackBean.shareResult = ShareCallback.ShareResult.CANCEL;
        callbackBean.shareContent = this.shareListener;
        LyingkitDispatcher.dispatch(new LyingkitZone("share", "5.23.43", this.traceBody, "0"), "share_qqShareService_shareCallBack", callbackBean);
    }
}
