package com.sankuai.waimai.touchmatrix.show;

import android.app.Activity;

/** 展示组件概述
 * 宿主信息，供Show在不同宿主中自适应展示。
 */
public interface ShowHost {
    /** 返回宿主当前是否活动（可以接受展示）。 */
    boolean isAlive();

    /** 获取当前宿主的实体指向。 */
    Activity getActivity();
}
