/*
 * Gson model of the person object. tools is a raw List, so Gson fills it with generic maps and
 * primitives instead of typed beans.
 */
package com.sankuai.meituan.takeoutnew.debug.http.api;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.takeoutnew.debug.bean.CategoryBean;

import java.util.List;

@Keep
public class KitDebugBean {

    @SerializedName("categoryTools")
    public List<CategoryBean> categoryBeanList;

    @SerializedName("mis")
    public String mis;

    @SerializedName("tools")
    public List list;
}
