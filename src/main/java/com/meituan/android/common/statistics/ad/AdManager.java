/*
 * Eagerly created singleton holding one AdListener; getListener returns null until some code
 * assigns the public listener field.
 */
package com.meituan.android.common.statistics.ad;

import com.meituan.robust.ChangeQuickRedirect;

public class AdManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final AdManager instance = new AdManager();
    public AdListener listener;
    //取值
    public AdListener getListener(){
        return listener;
    }

    //获取功能实例对象
    public static AdManager getInstance() {
        return instance;
    }
}
