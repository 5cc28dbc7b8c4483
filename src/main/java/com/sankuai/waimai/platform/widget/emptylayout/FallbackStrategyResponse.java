/*
 * Gson-mapped fallback strategy record in which every field, including the times and the strategy
 * value, arrives as a raw string; @Keep preserves the names for reflection-based parsing.
 */
package com.sankuai.waimai.platform.widget.emptylayout;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class FallbackStrategyResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("status")
    public String status;
    @SerializedName("region_id")
    public String regionId;
    @SerializedName("business")
    public String business;
    @SerializedName("begin_time")
    public String beginTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("strategy_value")
    public String strategyValue;
    @SerializedName("strategy_type")
    public String strategyType;

    @Keep
    public static class StrategyValue implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("text")
        public String text;
    }
}
