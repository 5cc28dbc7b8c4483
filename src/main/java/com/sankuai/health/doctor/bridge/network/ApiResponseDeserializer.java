/*
 * Gson deserializer for ApiResponse that fills each field only when the JSON has it in a usable
 * shape; any JSON that is not an object yields null rather than an empty ApiResponse.
 */
package com.sankuai.health.doctor.bridge.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.api.bean.ApiResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 将 code/msg/data 结构的响应解析为 ApiResponse
 */
public class ApiResponseDeserializer implements JsonDeserializer<ApiResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ApiResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 4534185)) {
            return (ApiResponse) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 4534185);
        }
        ApiResponse apiResponse = null;
        if (json.isJsonObject()) {
            apiResponse = new ApiResponse();
            JsonObject response = (JsonObject) json;
            // code and msg are read only from primitives, so an object or array there leaves the
            // field at its default. A non-numeric code string makes getAsInt throw.
            if (response.has("code") && response.get("code").isJsonPrimitive()) {
                apiResponse.code = response.get("code").getAsInt();
            }
            if (response.has("msg") && response.get("msg").isJsonPrimitive()) {
                apiResponse.message = response.get("msg").getAsString();
            }
            if (response.has("data")) {
                JsonElement data = response.get("data");
                // data is read only when the target type carries a type argument, as in
                // ApiResponse<User>; a raw ApiResponse leaves data unset.
                if (typeOfT instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) typeOfT;
                    Type dataType = parameterizedType.getActualTypeArguments()[0];
                    if (dataType.equals(String.class)) {
                        //data是字符串类型时不去解析
                        apiResponse.data = data.toString();
                    } else {
                        // For a non-String type argument, primitive or null data is dropped
                        // instead of failing the parse.
                        if (!data.isJsonNull() && (data.isJsonObject() || data.isJsonArray())) {
                            apiResponse.data = context.deserialize(data, dataType);
                        }
                    }
                }
            }
        }
        return apiResponse;
    }
}
