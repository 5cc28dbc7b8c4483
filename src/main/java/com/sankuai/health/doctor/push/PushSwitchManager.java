/*
 * Decides whether notifications of a given type, the banner, the ringtone and vibration are
 * switched on, using one PushSettings object held in memory. getConfig parses it lazily from the
 * "push_switch_config" preference JSON on first use. Both update methods replace the in-memory
 * copy and the stored JSON, then ask NotificationChannelManager to ensure or recreate the channel.
 * With no config or a missing section, type and banner checks default to on, while ringtone and
 * vibration default to off.
 */
package com.sankuai.health.doctor.push;

import android.text.TextUtils;

import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.GsonUtils;
import com.sankuai.health.doctor.utils.PreferenceUtils;

public class PushSwitchManager {
    public static PushSwitchManager instance;
    public PushSettings config;

    public static synchronized PushSwitchManager getInstance() {
        if (instance == null) {
            instance = new PushSwitchManager();
        }
        return instance;
    }

    /**
     * 判断指定通知类型是否允许推送
     *
     * @param subImType 指定的通知类型
     * @return 该类型被配置为关闭时返回false，否则返回true
     */
    public boolean isAllowed(int subImType) {
        // With no stored config or no reminder list, every type is allowed.
        PushSettings config = getConfig();
        if (config == null || com.sankuai.shangou.stone.util.CollectionUtils.isEmpty(config.noticeTypes)) {
            return true;
        }
        // Stops at the first reminder that switches this type off; e.g. reminder {subImTypes
        // [3,5], status 0} blocks 5, while status 1 lets the loop go on to later reminders.
        for (PushSettings.ReminderConfig reminderType : config.noticeTypes) {
            if (matchesType(reminderType, subImType)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches on reminder.type rather than subImTypes; the first reminder with that type decides,
     * status 1 meaning on and any other value off, and no match means on.
     */
    public boolean isEnabledFor(int type) {
        PushSettings config = getConfig();
        if (config == null || com.sankuai.shangou.stone.util.CollectionUtils.isEmpty(config.noticeTypes)) {
            return true;
        }

        for (PushSettings.ReminderConfig reminder : config.noticeTypes) {
            if (reminder.type == type) {
                return reminder.status == 1;
            }
        }
        return true;
    }

    /**
     * The parsed result is cached; while the stored JSON is empty, config stays null and the
     * preference is read again on each call.
     */
    public PushSettings getConfig() {
        if (config == null) {
            String json = PreferenceUtils.getInstance().getString(AppNavigator.getContext(), "push_switch_config", "");
            if (!TextUtils.isEmpty(json)) {
                config = GsonUtils.fromJson2(json, PushSettings.class);
            }
        }
        return config;
    }

    /**
     * Banner is on unless a banner section exists with a status other than 1.
     */
    public boolean isSwitchOn() {
        PushSettings config = getConfig();
        if (config != null && config.banner != null) {
            return config.banner.status == 1;
        }
        return true;
    }

    /**
     * Ringtone is off unless a ringtone section has status 1.
     */
    public boolean isRingToneEnabled() {
        PushSettings config = getConfig();
        if (config != null && config.ringTone != null) {
            return config.ringTone.status == 1;
        }
        return false;
    }

    /**
     * Status 0 on a reminder means its listed types are switched off; only the first occurrence of
     * subImType is looked at, and a null reminder or type list never matches.
     */
    public final boolean matchesType(PushSettings.ReminderConfig reminder, int subImType) {
        if (reminder == null) {
            return false;
        }
        if (reminder.subImTypes == null) {
            return false;
        }
        for (int i : reminder.subImTypes) {
            if (i == subImType) {
                return reminder.status == 0;
            }
        }
        return false;
    }

    public boolean isVibrationEnabled() {
        PushSettings config = getConfig();
        if (config != null && config.vibration != null) {
            return config.vibration.status == 1;
        }
        return false;
    }

    /**
     * Empty input is ignored and the previous config stays; otherwise memory is updated before the
     * JSON is persisted.
     */
    public void updateConfigAndRefresh(String json) {
        if (TextUtils.isEmpty(json)) return;
        config = GsonUtils.fromJson2(json, PushSettings.class);
        PreferenceUtils.getInstance().putString(AppNavigator.getContext(), "push_switch_config", json);
        NotificationChannelManager.getInstance().ensureChannel();
    }

    /**
     * Same as updateConfigAndRefresh except that it calls recreateChannel instead of
     * ensureChannel.
     */
    public void updateConfigAndNotify(String json) {
        if (TextUtils.isEmpty(json)) return;
        config = GsonUtils.fromJson2(json, PushSettings.class);
        PreferenceUtils.getInstance().putString(AppNavigator.getContext(), "push_switch_config", json);
        NotificationChannelManager.getInstance().recreateChannel();
    }
}
