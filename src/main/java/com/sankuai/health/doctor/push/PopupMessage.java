/*
 * Holds one popup notice parsed from the UTF-8 JSON bytes of a category 4 data message. Its popup
 * type decides which PushSwitchManager permission lets it show.
 */
package com.sankuai.health.doctor.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopupMessage implements Serializable {
    /**
     * 弹窗类型，默认为1
     */
    @SerializedName("popupType")
    int popupType = 1;

    /**
     * 弹窗消息内容
     */
    @SerializedName("popupContent")
    String popupContent = "";

    /**
     * 弹窗消息标题
     */
    @SerializedName("popupTitle")
    String popupTitle = "";

    /**
     * 跳转地址
     */
    @SerializedName("popupSkipUrl")
    String popupSkipUrl = "";
}
