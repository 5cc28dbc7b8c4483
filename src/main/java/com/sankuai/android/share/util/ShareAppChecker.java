/*
 * Each method passes the context to a lyingkit call, identified by a "share" LyingkitZone and an
 * operation key, and accepts the answer only when it is a Boolean. Any other result, null
 * included, is reported as false. PatchProxy may take over either call before that happens.
 */
package com.sankuai.android.share.util;

import android.content.Context;

import com.meituan.android.nom.lyingkit.LyingkitZone;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShareAppChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isWeixinInstall(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 3000523)) {
            return ((Boolean) PatchProxy.accessDispatch(params, null, redirect, 3000523)).booleanValue();
        }
        // A null or non-Boolean result falls through to false, so an unexpected reply never throws
        // a ClassCastException.
        Object result = com.meituan.android.nom.lyingkit.b.a(new LyingkitZone("share", "5.23.43", null, "1"), "share_utilService_isWeixinInstall", context);
        if (result instanceof Boolean) {
            return ((Boolean) result).booleanValue();
        }
        return false;
    }

    public static boolean isQQInstall(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 723248)) {
            return ((Boolean) PatchProxy.accessDispatch(params, null, redirect, 723248)).booleanValue();
        }
        // Same pattern as isWeixinInstall, differing only in the key string and the patch id.
        Object result = com.meituan.android.nom.lyingkit.b.a(new LyingkitZone("share", "5.23.43", null, "1"), "share_utilService_isQQInstall", context);
        if (result instanceof Boolean) {
            return ((Boolean) result).booleanValue();
        }
        return false;
    }
}
