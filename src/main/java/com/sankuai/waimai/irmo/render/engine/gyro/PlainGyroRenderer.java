/*
 * Applies tilt effects directly to the caller's sizing view instead of creating one, so refresh
 * has nothing to load.
 */
package com.sankuai.waimai.irmo.render.engine.gyro;

import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;
import com.sankuai.waimai.irmo.render.engine.EngineCallback;

/**
 * 一般场景使用，主要用来处理视差过程中一般的动画效果
 */
public class PlainGyroRenderer extends GyroRenderer<View> {

    @Override
    public void bind(@NonNull EffectLayer layer, @NonNull View sizingView) {
        this.layer = layer;
        this.view = sizingView;
        tiltHandler = new GyroTiltHandler(sizingView, layer);

        // 应用旋转时， 摄像机与变换物体的距离
        float distance = sizingView.getResources().getDisplayMetrics().density * 16000;
        sizingView.setCameraDistance(distance);
    }

    @Override
    public View getView() {
        // Returns null: the animated view is the caller's sizingView, held in the view field.
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean notifyEngine(EngineCallback callback) {
        if (callback != null) {
            // Always reports the layer ready, since nothing is loaded.
            callback.onLayerReady(layer, true);
        }

        return true;
    }

}
