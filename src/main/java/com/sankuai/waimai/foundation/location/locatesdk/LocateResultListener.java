/*
 * Locate client that is also told of a result for an ActivityTag with a boolean flag.
 */
package com.sankuai.waimai.foundation.location.locatesdk;

import com.sankuai.waimai.foundation.location.v2.ActivityTag;

public interface LocateResultListener extends LocateSdkClient {
    void onResult(ActivityTag activityTag, boolean z);
}
