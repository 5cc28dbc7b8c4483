/*
 * Wraps a Horn config callback for one key: onChanged filters raw notifications and passes only
 * usable results to the subclass's onResult, keeping the last delivered value in result. Each
 * method first offers its arguments to PatchProxy and skips its own body when a redirect handles
 * the call.
 */
package com.meituan.android.common.aidata.config;

import android.text.TextUtils;

import com.meituan.android.common.aidata.utils.LogUtils2;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ConfigCallback implements HornCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String key;
    public String result;
    /**
     * When true, every enabled, non-empty result is delivered, even one equal to the previous
     * result.
     */
    public boolean forceNotify;

    public ConfigCallback(String key) {
        this(key, false);
        Object[] args = {key};
        ChangeQuickRedirect redirect = ConfigCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11104735)) {
            PatchProxy.accessDispatch(args, this, redirect, 11104735);
        }
    }

    public ConfigCallback(String key, boolean forceNotify) {
        // The boolean is passed to PatchProxy as a Byte of 1 or 0.
        Object[] args = {key, Byte.valueOf(forceNotify ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = ConfigCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9727695)) {
            PatchProxy.accessDispatch(args, this, redirect, 9727695);
            return;
        }
        this.key = key;
        this.forceNotify = forceNotify;
    }

    @Override
    public void onChanged(boolean enabled, String result) {
        Object[] args = {Byte.valueOf(enabled ? (byte) 1 : (byte) 0), result};
        ChangeQuickRedirect redirect = ConfigCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7292205)) {
            PatchProxy.accessDispatch(args, this, redirect, 7292205);
            return;
        }
        if (LogUtils2.isDebugEnabled()) {
            new StringBuilder().append("ConfigManager ").append(key).append(" register callback").append(" enable:").append(enabled)
                    .append(" result:").append(result);
        }
        // Disabled or null/empty notifications are dropped, and the stored result is left
        // unchanged.
        if (enabled && !TextUtils.isEmpty(result)) {
            // Example: the first result "a" gives isFirst true; a later "b" gives false; a
            // repeated "b" is skipped unless forceNotify is set.
            boolean isFirst = (this.result == null);
            if (forceNotify) {
                this.result = result;
                onResult(result, isFirst);
            } else if (!isFirst && TextUtils.equals(this.result, result)) {
                // Same result as last time: nothing to notify.
            } else {
                this.result = result;
                onResult(result, isFirst);
            }
        }
    }

    /**
     * Subclasses implement this; it receives the new non-empty result after it has been stored.
     */
    public abstract void onResult(String result, boolean isFirst);
}
