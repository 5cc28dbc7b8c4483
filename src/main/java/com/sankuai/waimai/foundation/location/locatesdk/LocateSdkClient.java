/*
 * Client returned by LocationProvider.startLocate, exposing a reporter, a prepare step and
 * dispatch for an ActivityTag.
 */
package com.sankuai.waimai.foundation.location.locatesdk;

import com.sankuai.waimai.foundation.location.LocationCatReporter;
import com.sankuai.waimai.foundation.location.v2.ActivityTag;

public interface LocateSdkClient {
    LocationCatReporter getReporter();

    void prepare();

    void dispatch(ActivityTag activityTag);
}
