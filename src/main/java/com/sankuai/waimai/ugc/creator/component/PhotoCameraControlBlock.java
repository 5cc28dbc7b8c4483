/*
 * Provides the shutter button for photo capture. After the layout is inflated, bindViews runs the
 * base class binding, finds the button and sets its click handler. Each click first sends a
 * tracking event for the activity and then asks the shared CameraManager instance to take a photo
 * with this block's context.
 */
package com.sankuai.waimai.ugc.creator.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.base.BaseComponent;
import com.sankuai.waimai.ugc.creator.manager.CameraManager;
import com.sankuai.waimai.ugc.creator.utils.UgcTrackUtils;
import com.sankuai.waimai.ugc.creator.widgets.SingleClickListener;

public class PhotoCameraControlBlock extends BaseComponent {
    /**
     * Passed to each PatchProxy.isSupport check. A successful check sends the call to
     * PatchProxy.accessDispatch and skips the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public View cameraButton;

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, 11908463)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, 11908463);
        }
        return inflater.inflate(LayoutIds.wm_ugc_camera_photo_control_block, container, false);
    }

    @Override
    public void bindViews(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4816196)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4816196);
            return;
        }
        // Runs the base class binding before the lookup below.
        super.bindViews(view);
        cameraButton = findViewById(CreatorViewIds.photo_camera_control_btn);
        cameraButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tracking runs before the capture call, so the click is recorded whatever
                // takePhoto then does.
                UgcTrackUtils.trackTakePhotoClick(getActivity());
                CameraManager.getInstance().takePhoto(getContext());
            }
        });
    }

}
