/*
 * Models one shop activity tag, a text label with a count, and converts it to and from JSON.
 * parseList takes a JSON array whose items are themselves JSON texts, hands each non-empty one to
 * fromJson, which uses Gson and the @SerializedName keys, and collects the results. toJson writes
 * the same two keys back with org.json.
 */
package com.sankuai.waimai.platform.domain.core.shop;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivityTag implements Serializable {

    @SerializedName("activity_tag")
    public String activityTag;
    @SerializedName("count")
    public int count;

    public static List<ShopActivityTag> parseList(String tags) {
        if (PatchProxy.isSupport(new Object[]{tags}, null, changeQuickRedirect, 2558138)) {
            return (List<ShopActivityTag>) PatchProxy.accessDispatch(new Object[]{tags}, null, changeQuickRedirect, 2558138);
        }
        // Null or empty input, or text that is not a JSON array, yields this empty list rather
        // than null.
        List<ShopActivityTag> tagList = new ArrayList<>();
        if (TextUtils.isEmpty(tags)) {
            return tagList;
        }
        try {
            JSONArray jsonArray = new JSONArray(tags);
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString gives each item's text, so an item that is a nested JSON object works
                // as well as one that is a string. Missing items come back empty and are skipped.
                // For example, an array holding one object and one empty string yields a single
                // tag.
                String tag = jsonArray.optString(i);
                if (!TextUtils.isEmpty(tag)) {
                    final ShopActivityTag shopActivityTag = ShopActivityTag.fromJson(tag);
                    tagList.add(shopActivityTag);
                }
            }
        } catch (JSONException ignored) {
        }
        return tagList;
    }

    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13039050)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13039050);
        }
        // If put ever fails, the partly filled object is still returned.
        JSONObject jo = new JSONObject();
        try {
            jo.put("activity_tag", activityTag);
            jo.put("count", count);
        } catch (JSONException ignored) {
        }
        return jo;
    }

    public static ShopActivityTag fromJson(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, 13303126)) {
            return (ShopActivityTag) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, 13303126);
        }
        // A fresh Gson is built on each call. Fields absent from the JSON keep their defaults, so
        // a missing count is 0.
        return (new Gson()).fromJson(json, ShopActivityTag.class);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
