package com.sankuai.waimai.irmo.render.engine.gyro;

import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;
import com.sankuai.waimai.irmo.render.engine.EngineCallback;

/**
 * 能够感应重力感应器(IMU)变化的渲染器
 * 如果需要根据IMU变化做出特定的动画效果，可以实现这个抽象类
 */
public abstract class GyroRenderer<V extends View> {

    // 目标效果层 手机重力加速器数据变化时，用于分析效果层上keyframe的相关数据
    public EffectLayer layer;
    // 绑定了layer的View对象，用于给动画效果层呈现 以及 作为手机重力加速器数据变化时的渲染目标
    public V view;
    // 手机重力加速器数据变化时，专门用于将传感器数据映射成关键帧对象，并配置到view上
    public GyroTiltHandler tiltHandler;

    /**
     * 将给定的特效层配置绑定view的相关方法
     * @param layer 需要处理的效果层配置
     * @param sizingView 关联的view
     */
    public abstract void bind(@NonNull EffectLayer layer, View sizingView);

    /**
     * 返回实际处理效果层的View对象
     */
    public abstract V getView();

    /**
     * 刷新渲染内容
     */
    public abstract void refresh();

    /**
     * 当内容准备好后，通知Engine
     */
    public abstract boolean notifyEngine(EngineCallback callback);

    /**
     * 当传递过来的加速度传感器信息变化时回调该方法
     *
     * @param xAcc x 轴上的相对重力加速器的值
     * @param yAcc y 轴上的相对重力加速器的值
     */
    public void onGyroChanged(float xAcc, float yAcc) {
        // tiltHandler is assigned only by a subclass's bind, so sensor updates that arrive before
        // binding are dropped instead of throwing.
        if (tiltHandler != null) {
            tiltHandler.applyGyro(xAcc, yAcc);
        }
    }
}
