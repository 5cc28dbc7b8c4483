/*
 * Contract for an effect render engine: bind a layer, drive its lifecycle through numeric events,
 * expose its views and follow activity resume and pause.
 */
package com.sankuai.waimai.irmo.render.engine;

import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;

import java.util.List;

public interface RenderEngine {

    /**
     * 特效渲染开始
     */
    void start();

    boolean isReady();

    void dispatchEvent(int event, EngineCallback callback);

    @NonNull
    List<? extends View> getViews();

    void bindLayer(@NonNull EffectLayer effectLayer, View pLayer);

    /**
     * 释放引擎相关资源
     */
    void release();

    void onActivityResumed();

    void onActivityPaused();
}
