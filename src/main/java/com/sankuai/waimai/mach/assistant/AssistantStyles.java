/*
 * Mirrors two style resource ids from the generated R under their resource names.
 */
package com.sankuai.waimai.mach.assistant;

import com.sankuai.waimai.mach.R;

/**
 * Style ids of the assistant, read from the generated R.
 */
public final class AssistantStyles {
    public static final int MachProDialogTheme = R.style.MachProDialogTheme;
    public static final int WmDialog_Progress = R.style.WmDialog_Progress;
}
