/*
 * Defines the common base for an effect: subclasses implement play, start, pause, reset and
 * cancel, each returning a boolean, while this class holds the effect data, the target View, the
 * EffectReporter and the start and end Action callbacks. The constructor stores only layer and
 * view; renderer, startAction and endAction stay null until their setters run, so code that
 * invokes them must check for null first.
 */
package com.sankuai.waimai.irmo.render.bean.anim;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.irmo.render.EffectReporter;

/**
 * 动效封装基类，子类提供动画播放接口
 *
 * @param <T> 动效辅助数据类封装
 */
public abstract class AnimBase<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 动效辅助数据
     */
    public T layer;
    /**
     * 播放当前动画的View
     */
    public View view;
    /**
     * 动画执行器
     */
    public EffectReporter renderer;
    /**
     * 动画开始执行时回调
     */
    public Action startAction;
    /**
     * 动画执行结束时回调
     */
    public Action endAction;

    public AnimBase(T layer, View view) {
        Object[] args = {layer, view};
        ChangeQuickRedirect redirect = AnimBase.changeQuickRedirect;
        // When PatchProxy reports support for this signature, construction goes through
        // accessDispatch and returns early, leaving layer and view unassigned.
        if (PatchProxy.isSupport(args, this, redirect, 2200560)) {
            PatchProxy.accessDispatch(args, this, redirect, 2200560);
            return;
        }
        this.layer = layer;
        this.view = view;
    }

    /**
     * 开始播放动画
     */
    public abstract boolean play();

    /**
     * 准备播放动画
     */
    public abstract boolean start();

    /**
     * 暂停播放
     */
    public abstract boolean pause();

    /**
     * 重置状态, 并执行动效开始行为
     */
    public abstract boolean reset();

    /**
     * 取消动效
     */
    public abstract boolean cancel();

    /**
     * 指定动画结束行为
     *
     * @param endAction 动画结束行为
     */
    public void setEndAction(Action endAction) {
        this.endAction = endAction;
    }

    /**
     * 指定动画执行器Renderer
     *
     * @param renderer 动画执行器
     */
    public void setRenderer(EffectReporter renderer) {
        this.renderer = renderer;
    }

    /**
     * 指定动画开始行为
     *
     * @param startAction 动画开始Action
     */
    public void setStartAction(Action startAction) {
        this.startAction = startAction;
    }

    /**
     * 动效回调行为
     */
    public interface Action {
        /**
         * Takes no arguments and returns nothing; AnimSet uses one to count finished children.
         */
        void execute();
    }

    /**
     * 动效参数变化数据透出Action
     *
     * @param <T> 透出参数
     */
    public interface ValueCallback<T> {
        void accept(T value);
    }
}
