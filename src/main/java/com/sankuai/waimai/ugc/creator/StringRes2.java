/*
 * Re-exports nine string resource ids as int constants, each under its resource's own name, so the
 * creator's classes reach them through this one class rather than through R directly.
 */
package com.sankuai.waimai.ugc.creator;

/**
 * The creator's strings, read from R.string under the same names.
 */
public final class StringRes2 {
    public static final int wm_ugc_creator_delete = R.string.wm_ugc_creator_delete;
    public static final int wm_ugc_creator_delete_alert = R.string.wm_ugc_creator_delete_alert;
    public static final int wm_ugc_creator_video_play_bad_net_tip = R.string.wm_ugc_creator_video_play_bad_net_tip;
    public static final int wm_ugc_creator_video_play_error_tip_unknown = R.string.wm_ugc_creator_video_play_error_tip_unknown;
    public static final int wm_ugc_creator_video_play_invalid_net_tip = R.string.wm_ugc_creator_video_play_invalid_net_tip;
    public static final int wm_ugc_creator_video_play_not_wifi_tip = R.string.wm_ugc_creator_video_play_not_wifi_tip;
    public static final int wm_ugc_media_picker_cancel = R.string.wm_ugc_media_picker_cancel;
    public static final int wm_ugc_media_picker_yes = R.string.wm_ugc_media_picker_yes;
    public static final int wm_ugc_video_cover_select_title = R.string.wm_ugc_video_cover_select_title;
}
