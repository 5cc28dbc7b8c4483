/*
 * Contract for the object that starts a locate request, reports named events with key/value pairs,
 * supplies the current location as a number array and receives errors, such as those raised while
 * deserializing responses.
 */
package com.sankuai.waimai.foundation.location;

import android.content.Context;
import android.util.Pair;

import com.sankuai.waimai.foundation.location.locatesdk.LocateSdkClient;

public interface LocationProvider {
    LocateSdkClient startLocate(Context context, String str, ResultCallback resultCallback);

    void report(String str, String str2, Pair<String, String>... pairArr);

    double[] getLocation();

    void onError(Throwable th);
}
