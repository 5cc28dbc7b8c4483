/*
 * Receives the result of the immediate-report list request and passes a non-null resource on for
 * parsing.
 */
package com.meituan.android.common.statistics.dd;

import android.content.Context;
import android.support.annotation.Nullable;

import com.meituan.android.common.statistics.utils.LogUtils2;
import com.meituan.met.mercury.load.core.DDResource;
import com.meituan.met.mercury.load.core.k;

/**
* Description: 实时数据响应回调
*/
public final class ImmediateLoadCallback implements k {

    public final DDManager manager;

    public final Context context;

    public final String unionId;

    public final String bundleName;

    public ImmediateLoadCallback(DDManager manager, Context context, String unionId, String bundleName) {
        this.manager = manager;
        this.context = context;
        this.unionId = unionId;
        this.bundleName = bundleName;
    }

    @Override
    public final void onSuccess(@Nullable DDResource resource) {
        if (resource != null) {
            // Clearing the flag stops later scheduled runs from requesting this list again; a null
            // resource leaves the flag set, so the list can still be fetched again.
            DDManager.disableImmediateRequest(false);
            try {
                DDManager.loadResource(this.manager, this.context, resource, this.unionId, this.bundleName);
            } catch (Exception e) {
                LogUtils2.log("DDManager handleOnlineError() loadResource crash:" + e.toString());
            }
        }
    }

    @Override
    public final void onFail(Exception e) {
        // A failure also clears the flag, so the request is not repeated while the flag stays
        // false.
        DDManager.disableImmediateRequest(false);
    }
}
