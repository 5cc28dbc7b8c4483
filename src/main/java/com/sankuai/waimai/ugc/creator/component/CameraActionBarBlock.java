/*
 * Builds the camera screen's top bar, whose close button triggers back navigation and whose switch
 * button flips the camera facing. onCreateView inflates the layout and bindViews then finds both
 * buttons, wires their clicks and makes them visible. The frontFacing flag is the only state the
 * switch handler keeps: each click inverts it and hands the new value to the shared CameraManager
 * instance. hideButtons and showButtons change both buttons together.
 */
package com.sankuai.waimai.ugc.creator.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.base.BaseComponent;
import com.sankuai.waimai.ugc.creator.manager.CameraManager;
import com.sankuai.waimai.ugc.creator.utils.ActivityUtils;

public class CameraActionBarBlock extends BaseComponent {

    /**
     * Changed only by the switch-button click and never read back from CameraManager, so it holds
     * the last requested facing: false becomes true on the first click and false again on the
     * second.
     */
    public boolean frontFacing = false;

    public ImageView closeButton;

    public ImageView changeShotButton;

    @Override
    public void bindViews(@NonNull View view) {
        super.bindViews(view);
        closeButton = (ImageView) findView(CreatorViewIds.iv_ugc_camera_close);
        changeShotButton = (ImageView) findView(CreatorViewIds.iv_ugc_camera_change_shot);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation runs only when ActivityUtils reports the activity valid, so a
                // late tap does not act on a finishing activity.
                if (ActivityUtils.isActivityValid(getActivity())) {
                    getActivity().onBackPressed();
                }
            }
        });

        changeShotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 切换数据
                frontFacing = !frontFacing;
                // 2 切换摄像头
                CameraManager.getInstance().switchCamera(frontFacing);
            }
        });

        // Both buttons are forced visible on every bind, so this overrides any earlier hideButtons
        // call.
        closeButton.setVisibility(View.VISIBLE);
        changeShotButton.setVisibility(View.VISIBLE);
    }

    public void hideButtons() {
        // The null checks let this run before bindViews has assigned the buttons, in which case
        // nothing happens.
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
        if (changeShotButton != null) {
            changeShotButton.setVisibility(View.GONE);
        }
    }

    public void showButtons() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
        if (changeShotButton != null) {
            changeShotButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(LayoutIds.wm_ugc_camera_viewfinder_actionbar_block, container, false);
    }
}
