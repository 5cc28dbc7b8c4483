/*
 * Holds the wait time that a server error response carries. Gson reads it from the JSON key
 * wait_time into a plain int, and a getter and setter expose it; @Keep stops shrinking tools from
 * removing the class.
 */
package com.sankuai.waimai.platform.domain.core.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class ServerExpResponse  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("wait_time")
    public int waitTime;

    public int getWaitTime () {
        return waitTime;
    }

    public void setWaitTime (int waitTime) {
        this.waitTime = waitTime;
    }
}
