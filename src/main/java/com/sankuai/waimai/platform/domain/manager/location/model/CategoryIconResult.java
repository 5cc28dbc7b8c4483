/*
 * Parses a category icon response into a status code, message and icon string. Gson reaches it
 * through the nested deserializer, which turns the Gson tree back into text, reparses it as an
 * org.json object and passes that to fromJson. fromJson can also be called directly. Both paths
 * return null instead of throwing when parsing fails.
 */
package com.sankuai.waimai.platform.domain.manager.location.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.Logger;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryIconResult implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("code")
    public int statusCode;

    @SerializedName("msg")
    public String message;

    /**
     * Filled only from data.category_icon, and stays null when the response has no data object.
     */
    public String categoryIcon;


    public static class CategoryIconResultDeserializer implements JsonDeserializer<CategoryIconResult> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CategoryIconResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Object[] args = {json, typeOfT, context};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13906754)) {
                return (CategoryIconResult) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13906754);
            }
            // Arrays, primitives and JSON null give null rather than an exception.
            if (!json.isJsonObject()) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(json.toString());
                return CategoryIconResult.fromJson(jsonObject);
            } catch (JSONException e) {
                Logger.logException(e);
            }
            return null;
        }
    }

    public static CategoryIconResult fromJson(JSONObject jsonObject) {
        Object[] args = {jsonObject};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9929295)) {
            return (CategoryIconResult) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9929295);
        }
        try {
            CategoryIconResult categoryIconResult = new CategoryIconResult();
            // Missing keys fall back to -1 for code and an empty string for the message. A null
            // argument throws here and is caught below, so the method returns null.
            categoryIconResult.statusCode = jsonObject.optInt("code", -1);
            categoryIconResult.message = jsonObject.optString("msg", "");
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject != null) {
                // A missing key inside data gives an empty string, unlike the null left when data
                // itself is absent.
                categoryIconResult.categoryIcon = dataObject.optString("category_icon");
            }
            return categoryIconResult;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

}
