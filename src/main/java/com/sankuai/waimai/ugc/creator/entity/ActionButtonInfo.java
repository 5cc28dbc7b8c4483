/*
 * Holds one action button's type, label text, scheme and icon, filled by Gson from the JSON keys
 * named in each SerializedName.
 */
package com.sankuai.waimai.ugc.creator.entity;

import com.google.gson.annotations.SerializedName;

public class ActionButtonInfo {
    @SerializedName("type")
    public int type;
    @SerializedName("text")
    public String text;
    @SerializedName("scheme")
    public String scheme;
    @SerializedName("icon")
    public String icon;
}
