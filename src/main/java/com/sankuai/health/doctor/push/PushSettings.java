/*
 * Holds the push reminder settings as decoded from JSON: ring tone, vibration and banner entries,
 * plus a list of entries for each notice type.
 */
package com.sankuai.health.doctor.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PushSettings implements Serializable {
    @SerializedName("ringToneReminder")
    ReminderConfig ringTone;
    @SerializedName("vibrationReminder")
    ReminderConfig vibration;
    @SerializedName("bannerReminder")
    ReminderConfig banner;
    @SerializedName("noticeTypeConfigs")
    List<ReminderConfig> noticeTypes;

    /**
     * One reminder entry: a type, a status and an array of IM sub-type numbers.
     */
    static class ReminderConfig implements Serializable {
        @SerializedName("type")
        int type;

        @SerializedName("status")
        int status;
        @SerializedName("subImType")
        int[] subImTypes;
    }
}
