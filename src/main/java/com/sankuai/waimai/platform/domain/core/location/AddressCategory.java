/*
 * Holds a serializable address category: a numeric code, a display name and an icon. Gson fills it
 * through the serialized names, or it is built by hand from a JSON object. Both constructors first
 * let an installed hot patch take over and return early; otherwise they set the name and icon to
 * empty strings.
 */
package com.sankuai.waimai.platform.domain.core.location;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

import org.json.JSONObject;

@Keep
public class AddressCategory implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unlike the other fields this one has no serialized name, and only the JSON constructor reads
     * it, from the category_icon key.
     */
    public String categoryIcon;

    @SerializedName("category")
    public int category;

    @SerializedName("category_name")
    public String categoryName;

    public AddressCategory() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Hand over to a hot patch if one is installed for this constructor
        if (PatchProxy.isSupport(args, this, redirect, 994623)) {
            PatchProxy.accessDispatch(args, this, redirect, 994623);
            return;
        }
        this.categoryName = "";
        this.categoryIcon = "";
    }

    public AddressCategory(JSONObject json) {
        Object[] args = {json};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Hand over to a hot patch if one is installed for this constructor
        if (PatchProxy.isSupport(args, this, redirect, 420248)) {
            PatchProxy.accessDispatch(args, this, redirect, 420248);
            return;
        }
        this.categoryName = "";
        this.categoryIcon = "";
        // optInt yields 0 when the key is missing or not numeric, and optString yields an empty
        // string when its key is missing.
        this.category = json.optInt("category");
        this.categoryName = json.optString("category_name");
        this.categoryIcon = json.optString("category_icon");
    }
}
