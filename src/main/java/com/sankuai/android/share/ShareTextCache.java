/*
 * Keeps one piece of share text per Context in a process-wide SparseArray keyed by the Context's
 * hashCode, alongside a shared ShareListener slot. initCache must run before any put, because
 * putText silently drops text while the array is null. putTextRes resolves a string id through the
 * Context and stores the text via putTextForContext and putText, and getText reads it back with
 * the same hashCode key. clearCache nulls the whole array, after which initCache must run again
 * before any text is kept.
 */
package com.sankuai.android.share;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.interfaces.ShareListener;

public class ShareTextCache {

    /**
     * Null until initCache runs and again after clearCache. Every method that reads or writes it
     * checks for null first.
     */
    public static SparseArray<String> textCache;

    /**
     * Set only by setShareListener. Nothing in this class reads it.
     */
    public static ShareListener shareListener;

    // Hot-patch hook checked at the start of each method
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getText(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = ShareTextCache.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2594628)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 2594628);
        }
        if (textCache == null) {
            return "";
        }

        // SparseArray returns the "" default only for a missing key, while a stored null comes
        // back as null. TextUtils.isEmpty then maps null and "" both to "". For example, after
        // initCache() and putText(ctx.hashCode(), null), getText(ctx) returns "".
        String text = textCache.get(context.hashCode(), "");
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public static void putText(int hashCode, String text) {
        Object[] args = {new Integer(hashCode), text};
        ChangeQuickRedirect redirect = ShareTextCache.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13068149)) {
            PatchProxy.accessDispatch(args, null, redirect, 13068149);
            return;
        }
        if (textCache == null) {
            return;
        }

        // A later put with the same key replaces the earlier text.
        textCache.put(hashCode, text);
    }

    public static void initCache() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = ShareTextCache.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 275490)) {
            PatchProxy.accessDispatch(args, null, redirect, 275490);
            return;
        }
        // A second call keeps the existing array together with its entries.
        if (textCache == null) {
            textCache = new SparseArray<String>();
        }
    }

    public static void clearCache(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = ShareTextCache.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5207082)) {
            PatchProxy.accessDispatch(args, null, redirect, 5207082);
            return;
        }
        if (textCache == null) {
            return;
        }

        // The Context argument does not select an entry. The array is dropped for all contexts at
        // once.
        textCache = null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void putTextRes(Context context, @StringRes int textRes) {
        Object[] args = {context, new Integer(textRes)};
        ChangeQuickRedirect redirect = ShareTextCache.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4774041)) {
            PatchProxy.accessDispatch(args, null, redirect, 4774041);
            return;
        }
        // getString resolves the id against this context's resources. For example,
        // putTextRes(activity, ResourceIds.share_success) stores that text so that
        // getText(activity) returns it, provided initCache ran first.
        ShareTextCache.putTextForContext(context, context.getString(textRes));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void putTextForContext(Context context, String text) {
        Object[] args = {context, text};
        ChangeQuickRedirect redirect = ShareTextCache.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 959055)) {
            PatchProxy.accessDispatch(args, null, redirect, 959055);
            return;
        }
        // This uses the same hashCode key that getText computes, which is what pairs a put with a
        // later read for that Context.
        ShareTextCache.putText(context.hashCode(), text);
    }

    public static void setShareListener(ShareListener shareListener) {
        // Unlike the other methods, this setter skips the patch hook check. It replaces any
        // earlier listener.
        ShareTextCache.shareListener = shareListener;
    }

}
