/*
 * Receives the result of the no-report list request. On a non-null resource it stores the request
 * time for the 3-day limit and passes the resource on for parsing.
 */
package com.meituan.android.common.statistics.dd;

import android.content.Context;
import android.support.annotation.Nullable;

import com.meituan.android.common.statistics.utils.LogUtils2;
import com.meituan.android.common.statistics.utils.PreferenceStore;
import com.meituan.met.mercury.load.core.DDResource;
import com.meituan.met.mercury.load.core.k;

/**
* Description: 响应回调
*/
public final class NoReportLoadCallback implements k {

    public final DDManager manager;

    public final Context context;

    public final String unionId;

    public final String bundleName;

    public NoReportLoadCallback(DDManager manager, Context context, String unionId, String bundleName) {
        this.manager = manager;
        this.context = context;
        this.unionId = unionId;
        this.bundleName = bundleName;
    }

    @Override
    public final void onSuccess(@Nullable DDResource resource) {
        if (resource != null) {
            // Clears the flag so no second request is made while it stays false; a null resource
            // changes nothing, which leaves room for a retry.
            DDManager.disableOnlineRequest(false);
            // the 3-day throttle in DDManager counts from here
            PreferenceStore.getInstance(this.context).setReqDDDeviceListTime(System.currentTimeMillis());
            try {
                DDManager.loadResource(this.manager, this.context, resource, this.unionId, this.bundleName);
            } catch (Exception e) {
                LogUtils2.log("DDManager handleOnlineError() loadResource crash:" + e.toString());
            }
        }
    }

    @Override
    public final void onFail(Exception e) {
        // The flag is cleared but no time is stored, so in a later process the 3-day check still
        // counts from the last success.
        DDManager.disableOnlineRequest(false);
    }
}
