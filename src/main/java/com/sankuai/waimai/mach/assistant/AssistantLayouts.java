/*
 * Mirrors layout resource ids of the generated R under their own resource names. Each field holds
 * exactly the id of the R.layout entry of the same name and is read from R when the class
 * initializes.
 */
package com.sankuai.waimai.mach.assistant;

import com.sankuai.waimai.mach.R;

/**
 * Layout ids of the assistant, read from the generated R.
 */
public final class AssistantLayouts {
    public static final int mach_assistant_activity_debug = R.layout.mach_assistant_activity_debug;
    public static final int mach_assistant_bundle_lock_layout = R.layout.mach_assistant_bundle_lock_layout;
    public static final int mach_assistant_bundle_manager_download_empty = R.layout.mach_assistant_bundle_manager_download_empty;
    public static final int mach_assistant_bundle_manager_download_group = R.layout.mach_assistant_bundle_manager_download_group;
    public static final int mach_assistant_bundle_manager_download_item = R.layout.mach_assistant_bundle_manager_download_item;
    /**
     * DirectoryNodeBinder returns this id, and BundleTreeAdapter both inflates it and uses it as
     * the view type of directory rows.
     */
    public static final int mach_assistant_bundle_manager_item_dir = R.layout.mach_assistant_bundle_manager_item_dir;
    /**
     * FileNodeBinder returns this id; like the directory id, it is the layout inflated and the
     * view type of file rows.
     */
    public static final int mach_assistant_bundle_manager_item_file = R.layout.mach_assistant_bundle_manager_item_file;
    public static final int mach_assistant_bundle_manager_layout_bundle_operations = R.layout.mach_assistant_bundle_manager_layout_bundle_operations;
    public static final int mach_assistant_download_manager = R.layout.mach_assistant_download_manager;
    public static final int mach_assistant_fragment_bundle_manage = R.layout.mach_assistant_fragment_bundle_manage;
    public static final int mach_assistant_fragment_container_dialog = R.layout.mach_assistant_fragment_container_dialog;
    public static final int mach_assistant_playground_console_event_edit_layout = R.layout.mach_assistant_playground_console_event_edit_layout;
    public static final int mach_assistant_playground_console_event_history = R.layout.mach_assistant_playground_console_event_history;
    public static final int mach_assistant_playground_console_event_manage_layout = R.layout.mach_assistant_playground_console_event_manage_layout;
    public static final int mach_assistant_playground_console_event_param_edit_layout = R.layout.mach_assistant_playground_console_event_param_edit_layout;
    public static final int mach_assistant_playground_console_history_event_layout = R.layout.mach_assistant_playground_console_history_event_layout;
    public static final int mach_assistant_playground_console_layout = R.layout.mach_assistant_playground_console_layout;
    public static final int mach_assistant_playground_console_layout_log_item = R.layout.mach_assistant_playground_console_layout_log_item;
    public static final int mach_assistant_playground_console_tab_layout = R.layout.mach_assistant_playground_console_tab_layout;
    public static final int mach_assistant_playground_cpv_color_item_circle = R.layout.mach_assistant_playground_cpv_color_item_circle;
    public static final int mach_assistant_playground_cpv_color_item_square = R.layout.mach_assistant_playground_cpv_color_item_square;
    public static final int mach_assistant_playground_main = R.layout.mach_assistant_playground_main;
    public static final int mach_assistant_setting_list_item_mach = R.layout.mach_assistant_setting_list_item_mach;
    public static final int mach_assistant_view_progress_round = R.layout.mach_assistant_view_progress_round;
    public static final int mach_lock_dialog_layout = R.layout.mach_lock_dialog_layout;
    public static final int mach_pro_playground_layout = R.layout.mach_pro_playground_layout;
    public static final int mp_playground_activity_layout = R.layout.mp_playground_activity_layout;
    public static final int mp_playground_content_layout = R.layout.mp_playground_content_layout;
    public static final int mp_tools_layout = R.layout.mp_tools_layout;
}
