// Stand-in for the Titans (KNB) web container protocol (com.sankuai.titans.protocol.jsbridge): the answer a JS bridge
// hands back to the page (status "success" unless set, optional data).
package com.sankuai.titans.protocol.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class RespResult {
    public final String status;
    public final JSONObject data;

    private RespResult(String status, JSONObject data) {
        this.status = status;
        this.data = data;
    }

    /** {"status": ..., "data": ...}. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            // Keys are fixed.
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public static class Builder {
        private String status = "success";
        private JSONObject data;

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        public Builder setData(JSONObject data) {
            this.data = data;
            return this;
        }

        public RespResult create() {
            return new RespResult(status, data);
        }
    }
}
