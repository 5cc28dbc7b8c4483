/*
 * Builds the action bar for a media preview screen, with back, mute and delete buttons and a
 * "current / total" indicator. It implements VolumeHandler, so other blocks can call
 * updateIndicator and setMuteButtonVisibility to drive the indicator and the mute button.
 * readArguments must set deleteEnabled before bindViews reads it; otherwise the delete button
 * stays hidden. updateIndicator turns the 1-based position it receives into the 0-based
 * currentIndex. The delete confirmation returns that index to the caller as "deleteIndex" with
 * RESULT_OK and then finishes the activity.
 */
package com.sankuai.waimai.ugc.creator.component;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.roodesign.resfetcher.widgets.RooImageView;
import com.meituan.roodesign.widgets.dialog.RooDialog;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.StringRes2;
import com.sankuai.waimai.ugc.creator.StyleIds;
import com.sankuai.waimai.ugc.creator.base.BaseComponent;
import com.sankuai.waimai.ugc.creator.handler.MuteListener;
import com.sankuai.waimai.ugc.creator.handler.VolumeHandler;
import com.sankuai.waimai.ugc.creator.utils.ActivityUtils;
import com.sankuai.waimai.ugc.creator.utils.ArgumentUtils;
import com.sankuai.waimai.ugc.creator.widgets.SingleClickListener;

/**
 * 图片/视频预览页工具栏
 */
public class MediaPreviewActionBarBlock extends BaseComponent implements VolumeHandler {
    /**
     * Passed to every PatchProxy.isSupport check in this class. When a check succeeds, the
     * method's work or result comes from PatchProxy.accessDispatch and the rest of its body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RooImageView backButton; // 返回键
    public RooImageView muteButton; // 静音按钮

    public RooImageView deleteButton; // 删除按钮
    public TextView currentNumText;  // 当前位置索引
    public TextView totalNumText;  // 总条数
    /**
     * Set to true in the constructor, so the first mute click unmutes. Kept in step with the icon
     * only through setMuted.
     */
    public boolean muted; // 默认静音
    /**
     * A 0-based index of the page being shown, written only by updateIndicator and read when a
     * delete is confirmed.
     */
    public int currentIndex;
    /**
     * Stays false unless the launching intent sets "enableDelete". When false, the delete button
     * is GONE.
     */
    public boolean deleteEnabled;

    public MediaPreviewActionBarBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10358595)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10358595);
            return;
        }
        muted = true;
        currentIndex = 0;
        deleteEnabled = false;
    }

    @Override
    public void readArguments(@NonNull Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 6043580)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 6043580);
            return;
        }
        // The value must be in place before bindViews, which reads it once to choose the delete
        // button's visibility.
        deleteEnabled = ArgumentUtils.getBoolean(intent, "enableDelete", false);
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, 15463042)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, 15463042);
        }
        // Inflates with attachToRoot false, so the container only supplies layout params and the
        // caller attaches the returned view.
        return inflater.inflate(LayoutIds.wm_ugc_creator_action_bar_media_preview, container, false);
    }

    @Override
    public void bindViews(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4839031)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4839031);
            return;
        }
        backButton = (RooImageView) findViewById(CreatorViewIds.media_preview_action_bar_back_btn);
        muteButton = (RooImageView) findViewById(CreatorViewIds.media_preview_action_bar_mute_btn);
        deleteButton = (RooImageView) findViewById(CreatorViewIds.media_preview_action_bar_delete_btn);
        // GONE rather than INVISIBLE, so a disabled delete button takes no room in the bar.
        deleteButton.setVisibility(deleteEnabled ? View.VISIBLE : View.GONE);
        currentNumText = (TextView) findViewById(CreatorViewIds.tv_indicator_cur_num);
        totalNumText = (TextView) findViewById(CreatorViewIds.tv_indicator_total_num);
        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Skips the back action when ActivityUtils reports the activity not alive, so
                // onBackPressed is not called on an activity that is going away.
                if (ActivityUtils.isActivityAlive(getActivity())) {
                    getActivity().onBackPressed();
                }
            }
        });
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Computes the flipped state from the current field. The MuteListener handler
                // hears the new value before setMuted updates the field and the icon.
                boolean _isMuted = !muted;
                getHandler(MuteListener.class).onMuteChanged(_isMuted);
                setMuted(_isMuted);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps the context in the RooDesign light theme so the dialog is styled apart
                // from the host activity's theme.
                new RooDialog.Builder(new ContextThemeWrapper(getContext(), StyleIds.Theme_RooDesign_Light_NoActionBar))
                        .setMessage(StringRes2.wm_ugc_creator_delete_alert)
                        .setPositiveButton(StringRes2.wm_ugc_creator_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (ActivityUtils.isActivityAlive(getActivity())) {
                                    Intent intent = new Intent();
                                    // Sends the 0-based index of the page shown. For example, an
                                    // indicator showing 3 of 5 gives currentIndex 2, so
                                    // "deleteIndex" is 2.
                                    intent.putExtra("deleteIndex", currentIndex);
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    getActivity().finish();
                                }

                            }
                        }).setNegativeButton(StringRes2.wm_ugc_media_picker_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        if (PatchProxy.isSupport(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14509562)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14509562);
            return;
        }
        this.muted = muted;
        // Picks the icon by resource name, so the icon always matches the stored state.
        muteButton.setImageResourceByResName(muted ? "ugccreator_video_mute_icon" : "ugccreator_video_unmute_icon");
    }

    @Override
    public void setMuteButtonVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 15391949)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 15391949);
            return;
        }
        // Takes a View visibility constant. The pager passes VISIBLE for video pages and GONE for
        // image pages.
        muteButton.setVisibility(visibility);
    }

    @Override
    public void updateIndicator(int position, int itemCount) {
        if (PatchProxy.isSupport(new Object[]{position, itemCount}, this, changeQuickRedirect, 10617075)) {
            PatchProxy.accessDispatch(new Object[]{position, itemCount}, this, changeQuickRedirect, 10617075);
            return;
        }
        // position is 1-based. A position of 1 stores currentIndex 0 and shows "1" beside the
        // total itemCount.
        currentIndex = position - 1;
        currentNumText.setText(String.valueOf(position));
        totalNumText.setText(String.valueOf(itemCount));
    }

    @NonNull
    @Override
    public String getBlockName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13448325)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13448325);
        }
        return "MediaPreviewActionBarBlock";
    }
}
