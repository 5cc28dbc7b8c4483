/*
 * Gson-mapped effect model holding a color string and an integer duration, read from the JSON keys
 * color and duration.
 */
package com.sankuai.waimai.irmo.mach.effect.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class ColorEffectBean extends BaseEffectBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 颜色值
     */
    @SerializedName("color")
    public String color;

    /**
     * 持续时间
     */
    @SerializedName("duration")
    public int duration;
}
