/*
 * Reads a Gson tree of a response and recognises two cases: a verify answer with code 406 and an
 * error answer with code 200100. Each parser returns true only when the top-level code matches,
 * and then copies what it found into the optional info holder. A field that is missing or of the
 * wrong kind becomes an empty string.
 */
package com.sankuai.waimai.platform.domain.manager.crawler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResponseParser {

    public static boolean parseVerifyResult(JsonElement json, VerifyInfo info) {
        if (PatchProxy.isSupport(new Object[]{json, info}, null, changeQuickRedirect, 13859282)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{json, info}, null, changeQuickRedirect, 13859282);
        }
        if (json == null || !json.isJsonObject()) {
            return false;
        }
        // -1 is kept when code is missing or not a primitive, so such a response is not matched. A
        // string primitive such as "406" is parsed to its number by getAsInt.
        int code = -1;
        String verifyPageUrl = "";
        JsonObject obj = json.getAsJsonObject();
        JsonElement codeEl = obj.get("code");
        if (codeEl != null && codeEl.isJsonPrimitive()) {
            code = codeEl.getAsInt();
        }
        if (code == 406) {
            JsonElement customDataEl = obj.get("customData");
            if (customDataEl != null && customDataEl.isJsonObject()) {
                // The URL comes from the nested customData object, not the top level. For example,
                // {"code":406,"customData":{"verifyPageUrl":"u"}} yields code 406 and
                // verifyPageUrl "u".
                JsonElement verifyPageUrlEl = customDataEl.getAsJsonObject().get("verifyPageUrl");
                if (verifyPageUrlEl != null && verifyPageUrlEl.isJsonPrimitive()) {
                    verifyPageUrl = verifyPageUrlEl.getAsString();
                }
            }
            // info may be null when only the yes or no answer is needed. On a false return, info
            // is left untouched.
            if (info != null) {
                info.code = code;
                info.verifyPageUrl = verifyPageUrl;
            }
            return true;
        }
        return false;
    }

    public static boolean parseErrorResult(JsonElement json, ErrorInfo info) {
        if (PatchProxy.isSupport(new Object[]{json, info}, null, changeQuickRedirect, 8777526)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{json, info}, null, changeQuickRedirect, 8777526);
        }
        if (json == null || !json.isJsonObject()) {
            return false;
        }
        int code = -1;
        String msg = "";
        String desc = "";
        String customerIp = "";
        JsonObject obj = json.getAsJsonObject();
        JsonElement codeEl = obj.get("code");
        if (codeEl != null && codeEl.isJsonPrimitive()) {
            code = codeEl.getAsInt();
        }
        if (code == 200100) {
            JsonElement msgEl = obj.get("msg");
            if (msgEl != null && msgEl.isJsonPrimitive()) {
                msg = msgEl.getAsString();
            }
            // desc and customer_ip come from the nested data object, while msg comes from the top
            // level. A 200100 response without data still returns true, with both left empty.
            JsonElement dataEl = obj.get("data");
            if (dataEl != null && dataEl.isJsonObject()) {
                JsonElement deskEl = dataEl.getAsJsonObject().get("desc");
                if (deskEl != null && deskEl.isJsonPrimitive()) {
                    desc = deskEl.getAsString();
                }
                JsonElement customerIpEl = dataEl.getAsJsonObject().get("customer_ip");
                if (customerIpEl != null && customerIpEl.isJsonPrimitive()) {
                    customerIp = customerIpEl.getAsString();
                }
            }
            if (info != null) {
                info.code = code;
                info.msg = msg;
                info.desc = desc;
                info.customerIp = customerIp;
            }
            return true;
        }
        return false;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ErrorInfo {
        public int code;
        public String msg;
        public String desc;
        public String customerIp;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class VerifyInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int code;
        public String verifyPageUrl;
    }
}
