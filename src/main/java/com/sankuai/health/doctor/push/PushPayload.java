/*
 * Serializable holder for a push message, with each field bound to its JSON key through Gson's
 * SerializedName, so keys such as c_avatar_url and finger_info fill cAvatarUrl and fingerInfo. The
 * no-arg constructor sets all ten strings to empty, so when Gson builds the object through it,
 * keys absent from the JSON leave an empty string instead of null.
 */
package com.sankuai.health.doctor.push;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class PushPayload implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("cType")
    public String cType;
    @SerializedName("version")
    public String version;
    @SerializedName("finger_info")
    public String fingerInfo;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("c_avatar_url")
    public String cAvatarUrl;
    @SerializedName("c_name")
    public String cName;
    @SerializedName("title")
    public String title;
    @SerializedName("poi_nickname")
    public String poiNickname;
    @SerializedName("inquiryId")
    public String inquiryId;
    @SerializedName("sessionId")
    public String sessionId;

    public PushPayload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PushPayload.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10315810)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10315810);
            return;
        }
        // If a patch takes over the constructor, these defaults are skipped and the fields start
        // as null.
        this.cType = "";
        this.version = "";
        this.fingerInfo = "";
        this.uuid = "";
        this.cAvatarUrl = "";
        this.cName = "";
        this.title = "";
        this.poiNickname = "";
        this.inquiryId = "";
        this.sessionId = "";
    }
}
