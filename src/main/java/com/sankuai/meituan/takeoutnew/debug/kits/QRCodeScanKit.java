/*
 * Scans a QR code and routes the result: text that contains one of four known URL schemes is
 * opened with Router, and anything else is shown in a dialog. handle is the shared substring
 * matcher and showDialog the shared unhandled-URL dialog, both static so other kits such as
 * AppMockQRCodeScanKit reuse them. In click, handleScanUrl is asked first and handleScanUrlInner
 * second; the callback is reported false only when neither accepts the text.
 */
package com.sankuai.meituan.takeoutnew.debug.kits;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.core.BaseDevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.core.SwitchCallback;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.qrcodescan.QRCodeScanManager;
import com.sankuai.waimai.foundation.router.Router;

public class QRCodeScanKit extends BaseDevelopmentTool {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean handle(String result, String... schemes) {
        Object[] objArr = {result, schemes};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13068302)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 13068302)).booleanValue();
        }
        for (String scheme : schemes) {
            if (result.contains(scheme)) {
                return true;
            }
        }
        return false;
    }

    private boolean handleScheme(Context context, String result) {
        Object[] objArr = {context, result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4222714)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 4222714)).booleanValue();
        } else if (!handle(result, "http://", "https://", "exampleapp://", "wm_router://")) {
            return false;
        } else {
            Router.open(context, result);
            return true;
        }
    }

    public static void showDialog(Context context, String result) {
        Object[] objArr = {context, result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13622391)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 13622391);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        StringBuilder sb = new StringBuilder();
        sb.append("url not handle, url: ");
        sb.append(result);
        builder.setMessage(sb.toString());
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Not cancelable, so the dialog closes only through its OK button, whose listener adds
        // nothing beyond the default dismissal.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void click(final Context context, final SwitchCallback callback) {
        Object[] objArr = {context, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9346853)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9346853);
            return;
        }
        QRCodeScanManager.getInstance().launch(context, new QRCodeScanManager.ResultCallback() {
            @Override
            public void onResult(String result) {
                // An empty or null result is dropped silently: no routing, no dialog and no
                // callback.
                if (!TextUtils.isEmpty(result)) {
                    // The && short-circuits, so handleScanUrlInner runs only when handleScanUrl
                    // declines; on success the callback is not called at all.
                    if (!QRCodeScanKit.this.handleScanUrl(context, result) && !QRCodeScanKit.this.handleScanUrlInner(context, result)) {
                        QRCodeScanKit.showDialog(context, result);
                        callback.onSwitchChanged(false);
                    }
                }
            }
        });
    }

    public boolean handleScanUrl(Context context, String result) {
        // Always declines here, so every non-empty result falls through to handleScanUrlInner.
        return false;
    }

    private boolean handleScanUrlInner(Context context, String result) {
        Object[] objArr = {context, result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4919139)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 4919139)).booleanValue();
        } else if (!handleScheme(context, result)) {
            return false;
        } else {
            return true;
        }
    }
}
