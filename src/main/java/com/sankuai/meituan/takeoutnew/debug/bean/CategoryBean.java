/*
 * Gson-mapped, serializable category from JSON: an id, a display name, and the list of tools under
 * the JSON key "tools".
 */
package com.sankuai.meituan.takeoutnew.debug.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class CategoryBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    /**
     * The JSON key "tools" fills kitBeanList, which Gson leaves null when the key is absent.
     */
    @SerializedName("tools")
    public List<KitBean> kitBeanList;
}
