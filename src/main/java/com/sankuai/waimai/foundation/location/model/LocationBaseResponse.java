/*
 * Generic envelope for location responses with an integer code, a message and a typed data
 * payload, plus a Gson deserializer that fills it field by field. deserialize delegates to read
 * and, on any exception, hands it to the location provider's onError before rethrowing. read takes
 * the payload type from the requested parameterized type, and isSuccess and isForbiddenLimited
 * then check the code together with whether data was filled in.
 */
package com.sankuai.waimai.foundation.location.model;

import android.annotation.SuppressLint;
import android.support.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.CameraMoveReason;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressLint({"SerializableCheck"})
@Keep
public class LocationBaseResponse<D> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    // The checks below read 0 as success and 100 as forbidden/limited; it stays 0 when the JSON
    // has no primitive code.
    public int code;

    // Stays null unless read could resolve and fill the payload, which makes both status checks
    // false.
    public D data;

    public String msg;

    public static class LocationBaseResponseDeserializer implements JsonDeserializer<LocationBaseResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LocationBaseResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            Object[] objArr = {jsonElement, type, jsonDeserializationContext};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7390639)) {
                return (LocationBaseResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7390639);
            }
            try {
                return read(jsonElement, type, jsonDeserializationContext);
            } catch (Exception e) {
                reportError(e);
                // Rethrowing after the report lets the caller still see the failure.
                throw e;
            }
        }

        public final LocationBaseResponse read(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            Object[] objArr = {jsonElement, type, jsonDeserializationContext};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13082324)) {
                return (LocationBaseResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13082324);
            }
            // A root that is an array, primitive or JSON null gives a null response rather than an
            // exception.
            if (!jsonElement.isJsonObject()) {
                return null;
            }
            LocationBaseResponse locationBaseResponse = new LocationBaseResponse();
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            // A primitive code that is not numeric, such as "abc", makes getAsInt throw
            // NumberFormatException, which deserialize reports and rethrows.
            if (asJsonObject.has("code") && asJsonObject.get("code").isJsonPrimitive()) {
                locationBaseResponse.code = asJsonObject.get("code").getAsInt();
            }
            if (asJsonObject.has("msg") && asJsonObject.get("msg").isJsonPrimitive()) {
                locationBaseResponse.msg = asJsonObject.get("msg").getAsString();
            }
            if (asJsonObject.has("data")) {
                JsonElement jsonElement2 = asJsonObject.get("data");
                // The payload type comes from the first generic argument of the requested type
                if (type instanceof ParameterizedType) {
                    // Example: for LocationBaseResponse<List<Foo>> this is List<Foo>; a raw
                    // LocationBaseResponse type is not parameterized, so data stays null.
                    Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (type2.equals(String.class)) {
                        // Keeps the raw JSON text: an object becomes its serialized form, a JSON
                        // string keeps its quotes, and JSON null becomes the text null, so data is
                        // non-null.
                        locationBaseResponse.data = jsonElement2.toString();
                    } else if (!jsonElement2.isJsonNull() && (jsonElement2.isJsonObject() || jsonElement2.isJsonArray())) {
                        locationBaseResponse.data = jsonDeserializationContext.deserialize(jsonElement2, type2);
                    }
                }
            }
            return locationBaseResponse;
        }

        /**
         * Forwards the exception to the current LocationProvider's onError.
         */
        public final void reportError(Exception exc) {
            Object[] objArr = {exc};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12623925)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12623925);
            } else {
                CameraMoveReason.getLocationProvider().onError(exc);
            }
        }
    }

    public LocationBaseResponse() {
    }

    // Builds a response with no data, so isSuccess and isForbiddenLimited are false whatever the
    // code.
    public LocationBaseResponse(int i, String str) {
        Object[] objArr = {new Integer(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14862377)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14862377);
        } else {
            this.code = i;
            this.msg = str;
        }
    }

    // True only for code 100 with a filled payload.
    public boolean isForbiddenLimited() {
        return this.data != null && this.code == 100;
    }

    // Needs both code 0 and non-null data, so a code-0 response whose data was absent or skipped
    // counts as a failure.
    public boolean isSuccess() {
        return this.data != null && this.code == 0;
    }
}
