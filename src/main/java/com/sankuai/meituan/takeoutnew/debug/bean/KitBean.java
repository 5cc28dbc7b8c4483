/*
 * Gson-mapped, serializable description of one tool: id, alias key, name, icon, category type and
 * the Android tool class name.
 */
package com.sankuai.meituan.takeoutnew.debug.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class KitBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("id")
    public long id;
    /**
     * The JSON key toolAlias maps to the field toolKey.
     */
    @SerializedName("toolAlias")
    public String toolKey;
    @SerializedName("toolName")
    public String name;
    /**
     * Either JSON key, toolIcon or iconURL, fills icon, so both payload shapes map to one field.
     */
    @SerializedName(value = "toolIcon", alternate = {"iconURL"})
    public String icon;
    /**
     * The type value comes from toolCategory or, in the other shape, from type.
     */
    @SerializedName(value = "toolCategory", alternate = {"type"})
    public int type;
    @SerializedName("androidDebugToolClassName")
    public String androidDebugToolClassName;
}
