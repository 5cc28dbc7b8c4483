package com.sankuai.waimai.irmo.render.machpro;

import android.content.Context;
import android.view.View;

import com.sankuai.waimai.irmo.render.RenderConfig;

import java.util.List;

/**
 * irmo 业务层宿主封装
 */
public interface InfEffectHost {

    /**
     * 获取宿主展示的上下文
     *
     * @return Context
     */
    Context getContext();

    /**
     * 将绘制出的视图展示到页面上
     *
     * @param view   绘制出的视图
     */
    void addView(View view, int adType, int index);

    /**
     * 获取播放状态回调
     *
     * @return 播放状态回调列表
     */
    List<RenderConfig> getPlayStateListener();
}
