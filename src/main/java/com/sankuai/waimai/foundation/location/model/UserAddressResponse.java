/*
 * Models the user-address list response and parses it with org.json rather than Gson reflection.
 * The Gson deserializer turns the element back into JSON text, builds a JSONObject from it and
 * calls parse. parse reads code and msg, then the tips and user_addresses array of the data object
 * into two parallel lists. Parse failures are logged through LogUtils2 and give null instead of
 * propagating.
 */
package com.sankuai.waimai.foundation.location.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.utils.LogUtils2;
import com.sankuai.waimai.foundation.location.v2.WmHistoryAddressList;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAddressResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;
    /**
     * Null when data is missing; optString gives an empty string when data exists but has no tips.
     */
    public String tips;
    /**
     * Same length and order as userAddresses, because index i of each list comes from the same
     * array element.
     */
    public List<String> userAddressJsons;
    /**
     * Null when data has no user_addresses array.
     */
    public List<WmHistoryAddressList.SimpleAddressItem> userAddresses;

    public static class UserAddressResponseDeserializer implements JsonDeserializer<UserAddressResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UserAddressResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            Object[] objArr = {jsonElement, type, jsonDeserializationContext};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11471368)) {
                return (UserAddressResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11471368);
            }
            // A root that is not an object gives null without logging.
            if (!jsonElement.isJsonObject()) {
                return null;
            }
            try {
                // Goes through text because parse takes an org.json JSONObject; a JSONException
                // here is logged and gives null.
                return UserAddressResponse.parse(new JSONObject(jsonElement.toString()));
            } catch (JSONException e) {
                LogUtils2.logThrowable(e);
                return null;
            }
        }
    }

    public static UserAddressResponse parse(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15307675)) {
            return (UserAddressResponse) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15307675);
        }
        try {
            UserAddressResponse userAddressResponse = new UserAddressResponse();
            // Gives -1 when code is absent or cannot be read as an int, so it is not mistaken for
            // 0; msg defaults to an empty string.
            userAddressResponse.code = jSONObject.optInt("code", -1);
            userAddressResponse.msg = jSONObject.optString("msg", "");
            JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("data");
            // Without a data object, tips and both lists stay null.
            if (jSONObjectOptJSONObject != null) {
                userAddressResponse.tips = jSONObjectOptJSONObject.optString("tips");
                JSONArray jSONArrayOptJSONArray = jSONObjectOptJSONObject.optJSONArray("user_addresses");
                if (jSONArrayOptJSONArray != null) {
                    // Keep both the raw JSON of each address and its parsed form
                    ArrayList arrayList = new ArrayList(jSONArrayOptJSONArray.length());
                    ArrayList arrayList2 = new ArrayList();
                    for (int i = 0; i < jSONArrayOptJSONArray.length(); i++) {
                        // An array element that is not an object gives null here, and calling
                        // toString on it throws NullPointerException, which the outer catch turns
                        // into a null result for the whole parse.
                        JSONObject jSONObjectOptJSONObject2 = jSONArrayOptJSONArray.optJSONObject(i);
                        arrayList.add(jSONObjectOptJSONObject2.toString());
                        // Added right after the raw string so both lists grow together.
                        arrayList2.add(WmHistoryAddressList.SimpleAddressItem.fromJson(jSONObjectOptJSONObject2));
                    }
                    userAddressResponse.userAddressJsons = arrayList;
                    userAddressResponse.userAddresses = arrayList2;
                }
            }
            return userAddressResponse;
        } catch (Exception e) {
            LogUtils2.logThrowable(e);
            return null;
        }
    }
}
