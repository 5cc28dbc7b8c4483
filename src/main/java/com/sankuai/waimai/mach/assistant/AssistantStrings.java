/*
 * Mirrors the ids of two string resources of the settings from the generated R, under their
 * resource names.
 */
package com.sankuai.waimai.mach.assistant;

import com.sankuai.waimai.mach.R;

/**
 * String ids of the assistant, read from the generated R.
 */
public final class AssistantStrings {
    public static final int wm_setting_mach_local_server_open = R.string.wm_setting_mach_local_server_open;
    public static final int wm_setting_mach_local_server_close = R.string.wm_setting_mach_local_server_close;
}
