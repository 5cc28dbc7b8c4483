/*
 * Holds one failed-response event as a Gson-serializable record. The @SerializedName keys name its
 * JSON fields, and the constructor fills them from the caller, truncates the body and stamps how
 * long ago the given start time was.
 */
package com.sankuai.waimai.platform.net.intercepter;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ErrorCodeRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("path")
    public String path;
    @SerializedName("code")
    public int code;
    @SerializedName("traceId__")
    public String traceId;
    @SerializedName("body")
    public String body;
    @SerializedName("upstream")
    public String upstream;
    @SerializedName("begin")
    public long begin;
    @SerializedName("duration")
    public long duration;

    public ErrorCodeRecord(String path, int code, String body, String traceId, String upstream, long timestamp) {
        if (PatchProxy.isSupport(new Object[]{path, new Integer(code), body, traceId, upstream, new Long(timestamp)}, this, changeQuickRedirect, 12682549)) {
            PatchProxy.accessDispatch(new Object[]{path, new Integer(code), body, traceId, upstream, new Long(timestamp)}, this, changeQuickRedirect, 12682549);
            return;
        }
        this.path = path;
        this.code = code;
        this.traceId = traceId;
        // A null body leaves the field null. A 300-character body keeps only its first 128
        // characters, and one of 128 or fewer is kept whole.
        if (body != null) {
            if (body.length() > 128) {
                this.body = body.substring(0, 128);
            } else {
                this.body = body;
            }
        }
        this.upstream = upstream;
        this.begin = timestamp;
        // Measured when the record is built, so a timestamp 450 ms in the past gives a duration of
        // 450.
        duration = (System.currentTimeMillis() - timestamp);
    }
}
