/*
 * Shows a live camera preview inside a UI component. onCreateView inflates the block's layout, and
 * onViewCreated then creates the camera view and adds it to the viewfinder container. Each resume
 * starts a preview through the shared CameraManager instance with a freshly built configuration,
 * and each pause stops it.
 */
package com.sankuai.waimai.ugc.creator.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.waimai.ugc.creator.LayoutIds;
import com.sankuai.waimai.ugc.creator.CreatorViewIds;
import com.sankuai.waimai.ugc.creator.base.BaseComponent;
import com.sankuai.waimai.ugc.creator.manager.CameraManager;

import java.util.concurrent.TimeUnit;

public class CameraViewfinderBlock extends BaseComponent {

    /**
     * Assigned in initCameraView and handed to CameraManager on every resume; it is null until
     * initCameraView has run.
     */
    public com.sankuai.meituan.mtlive.ugc.library.j cameraView;

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        initCameraView();
    }

    public final com.sankuai.meituan.mtlive.ugc.library.f createCameraConfig() {
        com.sankuai.meituan.mtlive.ugc.library.f tCameraConfig = new com.sankuai.meituan.mtlive.ugc.library.f();
        tCameraConfig.e = false;
        tCameraConfig.a = 2;
        // The facing is read on every call, so a change made through CameraSettings takes effect
        // at the next resume.
        tCameraConfig.g = CameraSettings.getCameraFacing();
        // one hour in milliseconds
        tCameraConfig.h = (int) TimeUnit.HOURS.toMillis(1);
        return tCameraConfig;
    }

    public final void initCameraView() {
        // The view given to onViewCreated must contain viewfinder_view_container as a FrameLayout,
        // or the cast or addView fails.
        FrameLayout frame = (FrameLayout) findViewById(CreatorViewIds.viewfinder_view_container);
        // A new camera view is made on each call, so each call adds one more child to the
        // container.
        cameraView = new com.sankuai.meituan.mtlive.ugc.library.j(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frame.addView(cameraView, params);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: each resume starts a preview and each pause stops it.
        CameraManager.getInstance().stopPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // cameraView must already have been created by onViewCreated before this runs.
        CameraManager.getInstance().startPreview(createCameraConfig(), cameraView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false, so the inflated root is returned unattached for the caller to
        // place.
        return inflater.inflate(LayoutIds.wm_ugc_camera_viewfinder_block, container, false);
    }
}
