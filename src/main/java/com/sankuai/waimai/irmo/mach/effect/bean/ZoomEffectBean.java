/*
 * Gson-mapped zoom effect model: a list of zoom values, an integer duration and a repeat count,
 * each read from the JSON key of the same name.
 */
package com.sankuai.waimai.irmo.mach.effect.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class ZoomEffectBean extends BaseEffectBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 缩放值列表
     */
    @SerializedName("zoomValues")
    public float[] zoomValues;

    /**
     * 缩放持续时间
     */
    @SerializedName("duration")
    public int duration;

    /**
     * 重复次数
     */
    @SerializedName("repeatCount")
    public int repeatCount;
}
