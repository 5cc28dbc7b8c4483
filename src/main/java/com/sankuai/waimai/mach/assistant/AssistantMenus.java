/*
 * Mirrors the playground menu resource id from the generated R under the same name.
 */
package com.sankuai.waimai.mach.assistant;

import com.sankuai.waimai.mach.R;

/**
 * Menu ids of the assistant, read from the generated R.
 */
public final class AssistantMenus {
    public static final int mach_assistant_playground = R.menu.mach_assistant_playground;
}
