/*
 * Gson model of the tool-list data payload, holding the object found under the key person.
 */
package com.sankuai.meituan.takeoutnew.debug.http.api;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class KitDataBean implements Serializable {
    @SerializedName("person")
    public KitDebugBean kitDebugBean;
}
